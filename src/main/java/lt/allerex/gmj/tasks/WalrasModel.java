/*
 * Exposes the two-server market as an optimization task whose objective at a point measures how
 * far that point is from both servers' best responses. The first call to f builds and configures a
 * WalrasMarket from the public parameters. Each call then runs maximizeProfit, logs both servers'
 * profits, and records and prints the details whenever a new smallest value appears. The static
 * gWalrasModel and the accessors let other code read the market, the log and the best results once
 * f has run.
 */
package lt.allerex.gmj.tasks;

import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class WalrasModel implements Task {
    /**
     * This stays null until the first f call, so ProcessServers and getServerProfit need f to have
     * run first.
     */
    public WalrasMarket market;
    public WalrasDomain domain = new WalrasDomain();
    /**
     * This holds 1 until the first f call builds the market.
     */
    private int firstTime;

    public double getServerProfit(int nr) {
	return (market.serverList[nr].profit());
    }

    private static final sLayerLogo _WalrasLogo = new sLayerLogo();
    /**
     * These values reach the market only when the first f call copies them, so later edits do not
     * change the simulation.
     */
    public double B1 = 16, B2 = 16, Alfa1, Alfa2, Eps = 0.01, C0 = 20,
	    X1Step = 1, X2Step = 1, Y1Step = 1, Y2Step = 1, P1Step = 1,
	    P2Step = 1, Z01 = 8, Z11 = 0.2, Z21 = 0.2, Z02 = 8, Z12 = 0.2,
	    Z22 = 0.2;
    public int A = 50, M = 1;

    /**
     * Holds the number of grid nodes per axis in entries 2 to 9, filled by the first f call;
     * entries 0 and 1 stay zero.
     */
    public int[] pointnum;

    /**
     * The step properties accept only positive values, since the grid loops here and in the market
     * only terminate with positive steps.
     */
    public void customize(PropertyManager manager) {
	manager.add(new DoubleProperty("B1 (stock of first server resource)",
		new WalrasModelB1Provider(this), -1000.0, 1000.0));
	manager.add(new DoubleProperty("B2 (stock of second server resource)",
		new WalrasModelB2Provider(this), -1000.0, 1000.0));
	manager.add(new DoubleProperty("Alfa1 (interest of credit)",
		new WalrasModelAlfa1Provider(this), -1000.0, 1000.0));
	manager.add(new DoubleProperty("Alfa2 (yield of deposit)",
		new WalrasModelAlfa2Provider(this), -1000.0, 1000.0));
	manager.add(new DoubleProperty(
		"Eps (nonlinearity stabilizing  resource charges)",
		new WalrasModelEpsProvider(this), -1000.0, 1000.0));
	manager.add(new DoubleProperty(
		"C0 (critical cost, when customer leaves service system)",
		new WalrasModelC0Provider(this), -1000.0, 1000.0));

	manager.add(new IntProperty(
		"A (average number of clients per time unit)",
		new WalrasModelAProvider(this), 1, 1000));
	manager.add(new IntProperty("M (number of conditional time units)",
		new WalrasModelMProvider(this), 1, 1000));

	manager.add(new DoubleProperty("Z01 (efficiency of first server)",
		new WalrasModelZ01Provider(this), -1000.0, 1000.0));
	manager
		.add(new DoubleProperty(
			"Z11 (efficiency of first server resource when used by first  server)",
			new WalrasModelZ11Provider(this), -1000.0, 1000.0));
	manager
		.add(new DoubleProperty(
			"Z21 (efficiency of second  server resource when used by first sever)",
			new WalrasModelZ21Provider(this), -1000.0, 1000.0));
	manager.add(new DoubleProperty("Z02 (efficiency of second server)",
		new WalrasModelZ02Provider(this), -1000.0, 1000.0));
	manager.add(new DoubleProperty(
		"Z12 (efficiency of first  server resource when used by second sever)",
		new WalrasModelZ12Provider(this), -1000.0, 1000.0));
	manager
		.add(new DoubleProperty(
			"Z22 (efficiency of second server resource when used by second  server)",
			new WalrasModelZ22Provider(this), -1000.0, 1000.0));

	manager.add(new DoubleProperty("X1Step (step of change of resource x1)",
		new WalrasModelX1StepProvider(this), 0.001, 1000.0));
	manager.add(new DoubleProperty("X2Step (step of change of resource x2)",
		new WalrasModelX2StepProvider(this), 0.001, 1000.0));
	manager
		.add(new DoubleProperty(
			"Y1Step (step of change of first server service charge)",
			new WalrasModelY1StepProvider(this), 0.001, 1000.0));
	manager
		.add(new DoubleProperty(
			"Y2Step (step of change of second server service charge)",
			new WalrasModelY2StepProvider(this), 0.001, 1000.0));
	manager
		.add(new DoubleProperty(
			"P1Step (step of change of charge of first server  resource x11)",
			new WalrasModelP1StepProvider(this), 0.001, 1000.0));
	manager
		.add(new DoubleProperty(
			"P2Step (step of change of charge of second server  resource x22)",
			new WalrasModelP2StepProvider(this), 0.001, 1000.0));
    }

    public static WalrasModel getWalrasModel() {
	return gWalrasModel;
    }

    public WalrasMarket getWalrasMarket() {
	return market;
    }

    /**
     * Places the eight arguments at the point's matching indices and runs one simulation without
     * any search. The results stay on the market's servers.
     */
    public void ProcessServers(double x0, double x1, double x2, double x3,
	    double x4, double x5, double x6, double x7) {
	Point pt = new Point(domain());
	pt.x[0] = x0;
	pt.x[1] = x1;
	pt.x[2] = x2;
	pt.x[3] = x3;
	pt.x[4] = x4;
	pt.x[5] = x5;
	pt.x[6] = x6;
	pt.x[7] = x7;
	market.processServers(pt);
    }

    /**
     * Registers the newest instance in gWalrasModel, so constructing a second model replaces the
     * first.
     */
    public WalrasModel() {
	firstTime = 1;
	gWalrasModel = this;
    }

    public static WalrasModel gWalrasModel = null;

    @Override
    public Domain domain() {
	return domain;
    }

    /**
     * Scans both profits of every log entry. It returns the sentinel 9999 when the log is empty or
     * every profit exceeds it.
     */
    public double getProfitsMin() {
	double min = 9999;
	for (int i = 0; i < mylog.size(); i++) {
	    if (((LogAll) mylog.elementAt(i)).profit1 < min)
		min = ((LogAll) mylog.elementAt(i)).profit1;
	    if (((LogAll) mylog.elementAt(i)).profit2 < min)
		min = ((LogAll) mylog.elementAt(i)).profit2;
	}
	return min;
    }

    /**
     * This is the mirror of getProfitsMin. It returns -9999 when the log is empty or every profit
     * is below it.
     */
    public double getProfitsMax() {
	double max = -9999;
	for (int i = 0; i < mylog.size(); i++) {
	    if (((LogAll) mylog.elementAt(i)).profit1 > max)
		max = ((LogAll) mylog.elementAt(i)).profit1;
	    if (((LogAll) mylog.elementAt(i)).profit2 > max)
		max = ((LogAll) mylog.elementAt(i)).profit2;
	}
	return max;
    }

    public double GetB1() {
	return B1;
    }

    public double GetB2() {
	return B2;
    }

    /**
     * Gets one LogAll per f call, holding both servers' profits rounded to three decimals.
     */
    public Vector mylog = new Vector();

    public int ibestiter;
    /**
     * The first f call sets this to -1, so that call is counted as iteration 0.
     */
    public int curriter;
    public double bestX11, bestY1, bestP1, bestX22, bestY2, bestP2, bestX12,
	    bestX21, bestv1, bestv2, bestu1, bestu2, bestf, bestcond1,
	    bestcond2;
    public int bestiter, bestserved1, bestserved2, bestgone;

    /**
     * This sentinel lets the first value below 9999 become the first best record.
     */
    public double bestdiff = 9999;

    @Override
    public double f(Point pt) {
	if (firstTime == 1) {
	    pointnum = new int[10];
	    for (int i = 0; i < 10; i++)
		pointnum[i] = 0;
	    // Counts nodes with the same inclusive loop the market search uses. For example, min 0,
	    // max 3 and step 1 give 4 nodes (0, 1, 2, 3). Steps must be positive for the loop to end.
	    for (double i = domain().min[0]; i <= domain().max[0]; i += X1Step)
		pointnum[2]++;
	    for (double i = domain().min[7]; i <= domain().max[7]; i += X1Step)
		pointnum[3]++;
	    for (double i = domain().min[6]; i <= domain().max[6]; i += X2Step)
		pointnum[4]++;
	    for (double i = domain().min[3]; i <= domain().max[3]; i += X2Step)
		pointnum[5]++;
	    for (double i = domain().min[1]; i <= domain().max[1]; i += Y1Step)
		pointnum[6]++;
	    for (double i = domain().min[4]; i <= domain().max[4]; i += Y2Step)
		pointnum[7]++;
	    for (double i = domain().min[2]; i <= domain().max[2]; i += P1Step)
		pointnum[8]++;
	    for (double i = domain().min[5]; i <= domain().max[5]; i += P2Step)
		pointnum[9]++;

	    // The parameters are copied before Initialize because Initialize hands the steps, Z values
	    // and C0 to the servers.
	    market = new WalrasMarket(domain);

	    market.B1 = B1;
	    market.B2 = B2;
	    market.Alfa1 = Alfa1;
	    market.Alfa2 = Alfa2;
	    market.Eps = Eps;
	    market.C0 = C0;
	    market.A = A;
	    market.M = M;
	    market.Z01 = Z01;
	    market.Z11 = Z11;
	    market.Z21 = Z21;
	    market.Z02 = Z02;
	    market.Z12 = Z12;
	    market.Z22 = Z22;

	    market.X1Step = X1Step;
	    market.X2Step = X2Step;
	    market.Y1Step = Y1Step;
	    market.Y2Step = Y2Step;
	    market.P1Step = P1Step;
	    market.P2Step = P2Step;

	    market.Initialize();
	    curriter = -1;

	    firstTime = 0;

	    System.out
		    .println("-----------------------------------------");
	    System.out.println("BEST RESULTS");
	    System.out
		    .println("-----------------------------------------");
	}

	// maximizeProfit returns the squared distance and leaves the servers simulated at pt, so the
	// reads below describe pt.
	double tempdiff = market.maximizeProfit(pt);
	// Multiplying by 1000, rounding and dividing keeps three decimals, so 12.34567 becomes 12.346.
	double diff = (Math.round(tempdiff * 1000.0)) / 1000.0;
	curriter++;
	mylog.addElement(new LogAll(Math.round(market.serverList[0].profit()
		* 1000.0) / 1000.0, Math.round(market.serverList[1].profit()
		* 1000.0) / 1000.0));

	// The comparison uses the unrounded value and is strict, so an equal later result keeps the
	// earlier iteration.
	if (tempdiff < bestdiff) {
	    bestdiff = tempdiff;
	    bestf = diff;
	    bestX11 = (Math.round(market.serverList[0].getX1() * 1000.0)) / 1000.0;
	    bestY1 = (Math.round(market.serverList[0].getY() * 1000.0)) / 1000.0;
	    bestP1 = (Math.round(market.serverList[0].getP() * 1000.0)) / 1000.0;
	    bestX22 = (Math.round(market.serverList[1].getX2() * 1000.0)) / 1000.0;
	    bestY2 = (Math.round(market.serverList[1].getY() * 1000.0)) / 1000.0;
	    bestP2 = (Math.round(market.serverList[1].getP() * 1000.0)) / 1000.0;

	    bestX12 = (Math.round(market.serverList[0].getX2() * 1000.0)) / 1000.0;
	    bestX21 = (Math.round(market.serverList[1].getX1() * 1000.0)) / 1000.0;
	    bestv1 = (Math.round(market.serverList[0].getvi() * 1000.0)) / 1000.0;
	    bestv2 = (Math.round(market.serverList[1].getvi() * 1000.0)) / 1000.0;
	    bestu1 = (Math.round(market.serverList[0].profit() * 1000.0)) / 1000.0;
	    bestu2 = (Math.round(market.serverList[1].profit() * 1000.0)) / 1000.0;

	    // This is the total amount of the first resource set for both servers minus the stock B1;
	    // cond2 does the same for the second resource with B2.
	    double cond1 = market.serverList[0].getX1()
		    + market.serverList[1].getX1() - market.GetB1();
	    cond1 = (Math.round(cond1 * 1000.0)) / 1000.0;
	    double cond2 = market.serverList[0].getX2()
		    + market.serverList[1].getX2() - market.GetB2();
	    cond2 = (Math.round(cond2 * 1000.0)) / 1000.0;
	    bestcond1 = cond1;
	    bestcond2 = cond2;
	    bestiter = curriter;

	    // The served counts are averages over M runs, and the gone count is A minus their sum.
	    bestserved1 = market.serverList[0].getServedClients();
	    bestserved2 = market.serverList[1].getServedClients();
	    bestgone = market.clientsGone;

	    // Printing happens only on improvement, so the output is the sequence of successive best
	    // records.
	    System.out
		    .println("-----------------------------------------");
	    System.out.print("iter= ");
	    System.out.println(bestiter);
	    System.out.print("f= ");
	    System.out.println(bestf);
	    System.out.print("X11= ");
	    System.out.println(bestX11);
	    System.out.print("Y1= ");
	    System.out.println(bestY1);
	    System.out.print("P1= ");
	    System.out.println(bestP1);
	    System.out.print("X22= ");
	    System.out.println(bestX22);
	    System.out.print("Y2= ");
	    System.out.println(bestY2);
	    System.out.print("P2= ");
	    System.out.println(bestP2);
	    System.out.print("X12= ");
	    System.out.println(bestX12);
	    System.out.print("X21= ");
	    System.out.println(bestX21);
	    System.out.println();
	    System.out.print("v1= ");
	    System.out.println(bestv1);
	    System.out.print("v2= ");
	    System.out.println(bestv2);
	    System.out.print("u1= ");
	    System.out.println(bestu1);
	    System.out.print("u2= ");
	    System.out.println(bestu2);
	    System.out.print("cond1= ");
	    System.out.println(bestcond1);
	    System.out.print("cond2= ");
	    System.out.println(bestcond2);
	    System.out.print("served1= ");
	    System.out.println(bestserved1);
	    System.out.print("served2= ");
	    System.out.println(bestserved2);
	    System.out.print("gone= ");
	    System.out.println(bestgone);
	}
	// The unrounded value is returned, so the caller compares the same number that bestdiff holds.
	return tempdiff;
    }

}
