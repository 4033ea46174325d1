/*
 * Simulates two servers competing for one stream of clients and searches each server's own grid of
 * decisions for a more profitable choice. processServers writes a point's coordinates into both
 * servers, runs M simulated periods of A arrivals, and leaves averaged served counts on the
 * servers, so a later profit() call describes that point. maximizeProfit calls it at every grid
 * node, varying one server's four coordinates while the other server's stay fixed. It returns the
 * squared distance from the input point to the pair of best responses. The public parameters must
 * be set before Initialize, and Initialize must run before any simulation.
 */
package lt.allerex.gmj.tasks;

import java.util.Random;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

class WalrasMarket {
    /***** Model Parameters *****/
    public double B1 = 1, B2 = 1, Alfa1 = 1, Alfa2 = 1, Eps = 1, C0 = 1,
	    X1Step = 1, X2Step = 1, Y1Step = 1, Y2Step = 1, P1Step = 1, P2Step = 1,
	    Z01 = 1, Z11 = 1, Z21 = 1, Z02 = 1, Z12 = 1, Z22 = 1;
    public int A = 1, M = 1;
    /**
     * processServers finally sets this to A minus the averaged served counts, replacing the count
     * of refused arrivals it gathers in its loop.
     */
    public int clientsGone;
    public Domain _domain;

    /**
     * One generator is shared by every market, and it is unseeded, so repeated runs differ.
     */
    public static Random randomGenerator = new Random();

    /**
     * Draws an exponential variate with rate value by inverse transform. The clamps keep the draw
     * strictly between 0 and 1, so the logarithm stays finite. For example, value 2 and a draw of
     * 0.5 give ln 2 / 2, about 0.347.
     */
    public static double randomDouble(double value) {
	double tmp = randomGenerator.nextDouble();
	if (tmp == 1.0)
	    tmp -= 0.0000001;
	if (tmp == 0.0)
	    tmp += 0.0000001;
	return -Math.log(1.0 - tmp) / value;
    }

    /**
     * Takes a random int, flips its sign when negative and reduces it modulo value;
     * chooseBestServer uses it to pick one of the equally cheap servers.
     */
    public static int randomInteger(int value) {
	int idx = randomGenerator.nextInt();
	if (idx < 0)
	    idx = -idx;
	return idx % value;
    }

    public double GetB1() {
	return B1;
    }

    public double GetB2() {
	return B2;
    }

    /**
     * Creates exactly two servers and keeps the domain for Initialize, which reads its bounds.
     */
    public WalrasMarket(Domain xdomain) {
	_domain = xdomain;
	int serverCount = 2;
	serverList = new WalrasServer[serverCount];
	serverList[0] = new WalrasServer();
	serverList[1] = new WalrasServer();
    }

    /**
     * Server 0 takes domain coordinates 0, 6, 1 and 2 as X1, X2, Y and P, while server 1 takes 7,
     * 3, 4 and 5. processServers and maximizeProfit use the same mapping, so all three must change
     * together.
     */
    public void Initialize() {
	this.serverList[0].setS_Nr(0);
	this.serverList[1].setS_Nr(1);

	serverList[0].setMarket(this);
	serverList[1].setMarket(this);

	serverList[0].setMinX1(_domain.min[0]);
	serverList[0].setMaxX1(_domain.max[0]);
	serverList[0].setMinX2(_domain.min[6]);
	serverList[0].setMaxX2(_domain.max[6]);
	serverList[0].setMinY(_domain.min[1]);
	serverList[0].setMaxY(_domain.max[1]);
	serverList[0].setMinP(_domain.min[2]);
	serverList[0].setMaxP(_domain.max[2]);
	serverList[0].setX1Step(X1Step);
	serverList[0].setX2Step(X2Step);
	serverList[0].setYStep(Y1Step);
	serverList[0].setPStep(P1Step);

	// server efficiencies
	serverList[0].setZ0(Z01);
	serverList[0].setZ1(Z11);
	serverList[0].setZ2(Z21);
	serverList[0].setC0(C0);

	serverList[1].setMinX1(_domain.min[7]);
	serverList[1].setMaxX1(_domain.max[7]);
	serverList[1].setMinX2(_domain.min[3]);
	serverList[1].setMaxX2(_domain.max[3]);
	serverList[1].setMinY(_domain.min[4]);
	serverList[1].setMaxY(_domain.max[4]);
	serverList[1].setMinP(_domain.min[5]);
	serverList[1].setMaxP(_domain.max[5]);
	serverList[1].setX1Step(X1Step);
	serverList[1].setX2Step(X2Step);
	serverList[1].setYStep(Y2Step);
	serverList[1].setPStep(P2Step);

	// server efficiencies
	serverList[1].setZ0(Z02);
	serverList[1].setZ1(Z12);
	serverList[1].setZ2(Z22);
	serverList[1].setC0(C0);

    }

    /**
     * Returns the index of the server with the lowest totalCost, or -1 when even that cost is not
     * at most C0; a NaN cost also gives -1 because the test is negated. Ties are broken at random.
     * For example, costs {7, 3} return 1, and costs {25, 30} with C0 = 20 return -1.
     */
    private int chooseBestServer() {
	int bestServer = -1;
	int equalServerCount;
	int serverCount = serverList.length;
	double minMoney = 0.0;

	if (serverCount == 0)
	    return bestServer;
	double[] testAmount = new double[serverCount];
	int i;
	for (i = 0; i < serverCount; i++) {
	    testAmount[i] = 0.0;
	}

	for (i = 0; i < serverCount; i++)
	    testAmount[i] = serverList[i].totalCost();
	minMoney = testAmount[0];

	int[] eqServers = new int[serverCount];
	bestServer = -1;
	for (i = 1; i < serverCount; i++)
	    if (minMoney > testAmount[i]) {
		minMoney = testAmount[i];
		eqServers[0] = i;
	    }
	equalServerCount = 1;

	// ivertinti, ar visai neiti
	if (!(minMoney <= C0))
	    return bestServer;

	// eqServers[0] holds the first minimum, which is 0 by default when server 0 is cheapest, so
	// this pass adds only the other servers at that cost. With costs {5, 5} it adds server 1 and
	// the count becomes 2.
	for (i = 0; i < serverCount; i++)
	    if ((minMoney == testAmount[i]) && (eqServers[0] != i)) {
		eqServers[equalServerCount] = i;
		equalServerCount++;
	    }
	bestServer = eqServers[randomInteger(equalServerCount)];
	return bestServer;
    }

    /**
     * Each of the M runs resets the per-run counters and simulates A arrivals. Afterwards, the
     * servers hold the averages over those runs.
     */
    public void processServers(Point pt) {

	int serverCount = serverList.length;
	clientsGone = 0;
	double t = 0.0, t1 = 0.0, t2 = 0.0;

	serverList[0].setX1(pt.x[0]);
	serverList[0].setX2(pt.x[6]);
	serverList[0].setY(pt.x[1]);
	serverList[0].setP(pt.x[2]);

	serverList[1].setX1(pt.x[7]);
	serverList[1].setX2(pt.x[3]);
	serverList[1].setY(pt.x[4]);
	serverList[1].setP(pt.x[5]);

	// These arrays keep each run's served totals for averaging afterwards.
	int[] servtmp1 = new int[M], servtmp2 = new int[M];

	for (int run = 0; run < M; run++) {
	    serverList[0].setServedClients(0);
	    serverList[0].setni(0);
	    serverList[1].setServedClients(0);
	    serverList[1].setni(0);
	    int j;
	    // Each run draws a fresh service time for each server, exponential with rate getZi().
	    for (j = 0; j < serverCount; j++)
		serverList[j].setserviceTime(randomDouble(serverList[j].getZi()));
	    // The clock advances by an exponential gap with rate A, so the mean gap is 1/A. After both
	    // servers process up to t, the clock moves to the earlier of their returned times.
	    for (int i = 1; i <= A; i++) {
		t += randomDouble(A);
		t1 = serverList[0].serveClients(t);
		t2 = serverList[1].serveClients(t);
		t = Math.min(t1, t2);
		int srvIdx = chooseBestServer();
		if (srvIdx == -1)
		    clientsGone++;
		else
		    serverList[srvIdx].setni(serverList[srvIdx].getni() + 1);
	    }
	    for (j = 0; j < serverCount; j++)
		serverList[j].setServedClients(serverList[j].getServedClients()
			+ serverList[j].getni());

	    servtmp1[run] = serverList[0].getServedClients();
	    servtmp2[run] = serverList[1].getServedClients();

	}

	int avetmp1 = 0, avetmp2 = 0;
	for (int run = 0; run < M; run++) {
	    avetmp1 += servtmp1[run];
	    avetmp2 += servtmp2[run];
	}
	// Integer division truncates, so served counts of 30 and 31 over M = 2 average to 30. M must
	// be at least 1.
	avetmp1 /= M;
	avetmp2 /= M;

	serverList[0].setServedClients(avetmp1);
	serverList[1].setServedClients(avetmp2);

	clientsGone = A - (avetmp1 + avetmp2);
    }

    /**
     * Each server's baseline is its profit at pt. A grid node replaces that baseline only when it
     * is strictly more profitable, so on ties the earlier node, or pt itself, is kept.
     */
    public double maximizeProfit(Point pt) {
	double difference = 0.0;
	int serverCount = serverList.length;
	// newPt starts as a copy of pt and collects the best coordinates found for each server.
	Point newPt = new Point(pt);
	double tempX1, tempX2, tempY, tempP;
	double[] profit = new double[serverCount];

	processServers(pt);
	for (int i = 0; i < serverCount; i++)
	    profit[i] = serverList[i].profit();

	double pVal, x1Val, x2Val, yVal;
	newPt.x[0] = tempX1 = pt.x[0];
	newPt.x[6] = tempX2 = pt.x[6];
	newPt.x[1] = tempY = pt.x[1];
	newPt.x[2] = tempP = pt.x[2];
	// Upper bounds are inclusive. Every step must be positive, or the loop never ends.
	for (pVal = serverList[0].getMinP(); pVal <= serverList[0].getMaxP(); pVal += serverList[0]
		.getPStep()) {
		// Every node reruns the whole simulation, so the cost grows with the node count times M
		// times A.
		pt.x[2] = pVal;
	    for (x1Val = serverList[0].getMinX1(); x1Val <= serverList[0]
		    .getMaxX1(); x1Val += serverList[0].getX1Step()) {
		for (x2Val = serverList[0].getMinX2(); x2Val <= serverList[0]
			.getMaxX2(); x2Val += serverList[0].getX2Step()) {
			for (yVal = serverList[0].getMinY(); yVal <= serverList[0]
				.getMaxY(); yVal += serverList[0].getYStep()) {
			    pt.x[0] = x1Val;
			    pt.x[6] = x2Val;
			    pt.x[1] = yVal;
			    processServers(pt);
			    if (profit[0] < serverList[0].profit()) {
				profit[0] = serverList[0].profit();
				newPt.x[0] = x1Val;
				newPt.x[6] = x2Val;
				newPt.x[1] = yVal;
				newPt.x[2] = pVal;
			    }
			}
		    }
	    }

	}
	// Server 0's coordinates are restored before server 1's search, so server 1 responds to the
	// original opponent and not to server 0's last grid node.
	pt.x[0] = tempX1;
	pt.x[6] = tempX2;
	pt.x[1] = tempY;
	pt.x[2] = tempP;

	newPt.x[7] = tempX1 = pt.x[7];
	newPt.x[3] = tempX2 = pt.x[3];
	newPt.x[4] = tempY = pt.x[4];
	newPt.x[5] = tempP = pt.x[5];
	for (pVal = serverList[1].getMinP(); pVal <= serverList[1].getMaxP(); pVal += serverList[1]
		.getPStep()) {
		pt.x[5] = pVal;
	    for (x1Val = serverList[1].getMinX1(); x1Val <= serverList[1]
		    .getMaxX1(); x1Val += serverList[1].getX1Step()) {
		for (x2Val = serverList[1].getMinX2(); x2Val <= serverList[1]
			.getMaxX2(); x2Val += serverList[1].getX2Step()) {
			for (yVal = serverList[1].getMinY(); yVal <= serverList[1]
				.getMaxY(); yVal += serverList[1].getYStep()) {
			    pt.x[7] = x1Val;
			    pt.x[3] = x2Val;
			    pt.x[4] = yVal;
			    processServers(pt);
			    if (profit[1] < serverList[1].profit()) {
				profit[1] = serverList[1].profit();
				newPt.x[7] = x1Val;
				newPt.x[3] = x2Val;
				newPt.x[4] = yVal;
				newPt.x[5] = pVal;
			    }
			}
		    }
	    }

	}
	pt.x[7] = tempX1;
	pt.x[3] = tempX2;
	pt.x[4] = tempY;
	pt.x[5] = tempP;

	// Simulating pt again leaves the servers describing pt itself, which WalrasModel.f reads right
	// after this call.
	processServers(pt);
	// The result is zero when neither server found a strictly better grid node, since newPt then
	// keeps pt's coordinates.
	difference = newPt.distance(pt);
	difference *= difference;
	return difference;

    }

    public WalrasServer[] serverList;
}
