package lt.allerex.gmj.tasks;

/**
 * One server of the Walras market. It uses x1 units of the first server's resource and x2 units
 * of the second server's, which set its service rate Z0 + Z1*x1 + Z2*x2. Clients pay the service
 * charge y and choose the server whose charge plus expected waiting time is lowest. The server
 * sells its own resource at the charge p, buys the other one at the other server's charge, and
 * deposits what is left of its own stock at the yield Alfa2, or borrows what it lacks at the
 * interest Alfa1. Eps makes a high charge of its own resource cost it Eps*p*p.
 */
class WalrasServer {
    private int s_nr;
    private WalrasMarket market;
    private double minX1, maxX1, minX2, maxX2, minY, maxY, minP, maxP;
    private double x1Step, x2Step, yStep, pStep;
    private double z0, z1, z2, c0;
    private double x1, x2, y, p;
    private int servedClients;
    private int ni;
    private int done;
    private double serviceTime;

    public void setS_Nr(int nr) { s_nr = nr; }
    public void setMarket(WalrasMarket m) { market = m; }

    public void setMinX1(double v) { minX1 = v; }
    public void setMaxX1(double v) { maxX1 = v; }
    public void setMinX2(double v) { minX2 = v; }
    public void setMaxX2(double v) { maxX2 = v; }
    public void setMinY(double v) { minY = v; }
    public void setMaxY(double v) { maxY = v; }
    public void setMinP(double v) { minP = v; }
    public void setMaxP(double v) { maxP = v; }
    public void setX1Step(double v) { x1Step = v; }
    public void setX2Step(double v) { x2Step = v; }
    public void setYStep(double v) { yStep = v; }
    public void setPStep(double v) { pStep = v; }
    public double getMinX1() { return minX1; }
    public double getMaxX1() { return maxX1; }
    public double getMinX2() { return minX2; }
    public double getMaxX2() { return maxX2; }
    public double getMinY() { return minY; }
    public double getMaxY() { return maxY; }
    public double getMinP() { return minP; }
    public double getMaxP() { return maxP; }
    public double getX1Step() { return x1Step; }
    public double getX2Step() { return x2Step; }
    public double getYStep() { return yStep; }
    public double getPStep() { return pStep; }

    public void setZ0(double v) { z0 = v; }
    public void setZ1(double v) { z1 = v; }
    public void setZ2(double v) { z2 = v; }
    public void setC0(double v) { c0 = v; }

    public void setX1(double v) { x1 = v; }
    public void setX2(double v) { x2 = v; }
    public void setY(double v) { y = v; }
    public void setP(double v) { p = v; }
    public double getX1() { return x1; }
    public double getX2() { return x2; }
    public double getY() { return y; }
    public double getP() { return p; }

    public void setServedClients(int n) { servedClients = n; }
    public int getServedClients() { return servedClients; }

    /**
     * Clients that chose this server in the current run; setting it starts a new queue.
     */
    public void setni(int n) {
	// done is reset only when the count drops to zero, so raising ni within a run keeps the
	// clients already served.
	if (n == 0) done = 0;
	ni = n;
    }
    public int getni() { return ni; }

    /**
     * @return the service rate
     */
    public double getZi() {
	return z0 + z1 * x1 + z2 * x2;
    }

    /**
     * @return the service rate, as for getZi
     */
    public double getvi() {
	return getZi();
    }

    /**
     * Time at which the client now in service is done.
     */
    public void setserviceTime(double t) { serviceTime = t; }

    /**
     * Serves the clients whose service ends by the time t.
     * @return t if no client waits, else the time the client in service is done
     */
    public double serveClients(double t) {
	// Each pass finishes one client and draws the next service time from the current rate, so done
	// never passes ni.
	while (done < ni && serviceTime <= t) {
	    done++;
	    serviceTime += WalrasMarket.randomDouble(getZi());
	}
	// With no client left, serviceTime is raised to t so a later client cannot start in the past.
	if (done == ni) {
	    // the next client starts at once
	    if (serviceTime < t) serviceTime = t;
	    return t;
	}
	return serviceTime;
    }

    /**
     * Service charge plus the expected waiting time of a new client.
     */
    public double totalCost() {
	// This is the waiting clients plus the new one, over the rate: ni 5, done 2 and rate 2 give y
	// + 4/2 = y + 2. A zero rate gives infinity, so the server is never the cheapest.
	return y + (ni - done + 1) / getZi();
    }

    /**
     * Income from the clients served per run and from the own resource that the other server
     * uses, less the other resource bought, the deposit or credit on the own stock and Eps*p*p.
     */
    public double profit() {
	// This needs exactly two servers numbered 0 and 1; 1 - s_nr picks the other.
	WalrasServer other = market.serverList[1 - s_nr];
	double stock = (s_nr == 0) ? market.GetB1() : market.GetB2();
	double ownUsed = (s_nr == 0) ? x1 : x2;
	double ownSold = (s_nr == 0) ? other.getX1() : other.getX2();
	double otherBought = (s_nr == 0) ? x2 : x1;
	// Stock 10, own use 6 and 7 sold give left -3, so Alfa1 * -3 is added as a credit cost. A
	// surplus earns Alfa2 instead.
	double left = stock - ownUsed - ownSold;
	return y * servedClients + p * ownSold - other.getP() * otherBought
	    + ((left >= 0) ? market.Alfa2 * left : market.Alfa1 * left)
	    - market.Eps * p * p;
    }
}
