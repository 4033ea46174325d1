package lt.allerex.gmj.tasks;

import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Optimization task over eight variables (x11, y1, p1, x21, y2, p2, x12, x22) whose objective f is
 * minimized; the market and all counts are built lazily on the first f call.
 */
public class WalrasModel implements Task {

    /** <b><u>
    Walras model task options
    </b></u>
    <p>
    Parameters of the model:
    <p>
    <ul>
    <li> <i>B1</i> is the stock of first server resource.
    <li> <i>B2</i> is the stock of second server resource.
    <li> <i>Alfa1</i> and <i>Alfa2</i> are interest of credit and deposit
    yield, accordingly.
    <li> <i>C0</i> is the critical cost at which a client leaves the service
    system.
    <li> <i>A</i> is the mean number of clients per unit of time.
    <li> <i>M</i> is the analysis term (amount of conditional units of time).
    </ul>

    <p>
    Parameters of the servers. The servers share common resource restrictions
     and their efficiency depends on parameters <i>Zi1</i> and <i>Zi2</i>,
     <i>i</i> = (1,2 ).
    <ul>
    <li> <i>Z01</i> is the efficiency of the first server
    <li> <i>Z11</i> is the efficiency of the first server resource, when
    used by first server
    <li> <i>Z21</i> is the efficiency of the second server resource, when used
    by first server
    <li> <i>Z02</i> is the efficiency of the second server
    <li> <i>Z12</i> is the efficiency of the first server resource, when used
    by second server.
    <li> <i>Z22</i> is the efficiency of the second server resource, when used
    by second server.
    </ul>

    <p>
    Parameters of paying the resources:
    <ul>
    <li> <i>X1Step</i> is the step of change of resource <i>x1</i>.
    <li> <i>X2Step</i> is the step of change of resource <i>x2</i>.
    <li> <i>Y1Step</i> is the step of change of first server service charge
    y<sub>1</sub>.
    <li> <i>Y2Step</i> is the step of change of second server service charge
    y<sub>2</sub>.
    <li> <i>P1Step</i> is the step of change of charge p<sub>x11</sub> of
    resource x<sub>11</sub>.
    <li> <i>P2Step</i> is the step of change of charge p<sub>x22</sub> of
    resource x<sub>22</sub>.
    </ul>
  */
  public WalrasModel()
  {
    // Flag 1 makes the next f call count grid points and build the market; it is only ever
    // cleared, so later parameter edits never reach the market.
    firstTime=1;
    // The static handle always points to the most recently constructed model; getWalrasModel
    // returns it.
    gWalrasModel=this;
  }
  public double GetB1()
  {
    return B1;
  }
  public double GetB2()
  {
    return B2;
  }
  /**
   * Packs the eight arguments into a Point in the same order f receives them. Needs market, which
   * is null until f has run once.
   */
  public void ProcessServers(double x11, double y1, double p1, double x21,
                             double y2, double p2, double x12, double x22)
  {
    Point p=new Point(domain());
    p.x[0]=x11;
    p.x[1]=y1;
    p.x[2]=p1;
    p.x[3]=x21;
    p.x[4]=y2;
    p.x[5]=p2;
    p.x[6]=x12;
    p.x[7]=x22;
    market.processServers(p);
  }
  public WalrasDomain domain=new WalrasDomain();
  public WalrasMarket market;
  public double B1=16;
  public double B2=16;
  public double Alfa1=-1;
  public double Alfa2=-1;
  public double C0=20;
  public double X1Step=1;
  public double X2Step=1;
  public double Y1Step=1;
  public double Y2Step=1;
  public double P1Step=1;
  public double P2Step=1;
  public double Z01=8;
  public double Z11=0.2;
  public double Z21=0.2;
  public double Z02=8;
  public double Z12=0.2;
  public double Z22=0.2;
  public int A=10;
  public int M=5;
  public static WalrasModel gWalrasModel=null;

  /**
   * Grid point counts per coordinate, filled on the first f call; only indices 2 to 9 are set, 0
   * and 1 stay zero.
   */
  public int[] pointnum;

  private int firstTime;
  /**
   * One LogAll per f call, holding both server profits rounded to three decimals, in call order.
   */
  public java.util.Vector mylog=new java.util.Vector();

  private static final sLayerLogo _WalrasLogo = new sLayerLogo();


  /**
   * Registers every parameter with its editor bounds; A and M are integers and must be at least 1.
   * Values are copied into the market only on the first f call.
   */
  public void customize(PropertyManager propertyManager)
  {

    propertyManager.add(new DoubleProperty(
        "B1 (stock of first server resource)",
        new WalrasModelB1Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "B2 (stock of second server resource)",
        new WalrasModelB2Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "Alfa1 (interest of credit)",
        new WalrasModelAlfa1Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "Alfa2 (yield of deposit)",
        new WalrasModelAlfa2Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "C0 (critical cost, when customer leaves service system)",
        new WalrasModelC0Provider(this), -1000, 1000));
    propertyManager.add(new IntProperty(
        "A (average number of clients per time unit)",
        new WalrasModelAProvider(this), 1, 1000));
    propertyManager.add(new IntProperty(
        "M (number of conditional time units)",
        new WalrasModelMProvider(this), 1, 1000));
    propertyManager.add(new DoubleProperty(
        "Z01 (efficiency of first server  )",
        new WalrasModelZ01Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "Z11 (efficiency of first server resource when used by first  server)",
        new WalrasModelZ11Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "Z21 (efficiency of second  server resource when used by first sever )",
        new WalrasModelZ21Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "Z02 (efficiency of second server)",
        new WalrasModelZ02Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "Z12 (efficiency of first  server resource when used by second sever)",
        new WalrasModelZ12Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "Z22 (fficiency of second server resource when used by second  server)",
        new WalrasModelZ22Provider(this), -1000, 1000));
    propertyManager.add(new DoubleProperty(
        "X1Step (step of change of resource x1  )",
        new WalrasModelX1StepProvider(this), 0.001, 1000));
    propertyManager.add(new DoubleProperty(
        "X2Step (step of change of resource x2 )",
        new WalrasModelX2StepProvider(this), 0.001, 1000));
    propertyManager.add(new DoubleProperty(
        "Y1Step (step of change of first server service charge )",
        new WalrasModelY1StepProvider(this), 0.001, 1000));
    propertyManager.add(new DoubleProperty(
        "Y2Step (step of change of second server service charge)",
        new WalrasModelY2StepProvider(this), 0.001, 1000));
    propertyManager.add(new DoubleProperty(
        "P1Step (step of change of charge of first server  resource x11)",
        new WalrasModelP1StepProvider(this), 0.001, 1000));
    propertyManager.add(new DoubleProperty(
        "P2Step ((step of change of charge of second server  resource x22)",
        new WalrasModelP2StepProvider(this), 0.001, 1000));
  }

  public Domain domain()
  {
    return domain;
  }
  /**

     Function which implements real model. Note that target is minimized.
     The dimension of point x is equal to 8.
   */
   public double f(Point p)
   {
     double prn;
     // First call only: count grid points and snapshot all parameters into a new market.
     if(firstTime == 1){
       pointnum = new int[10];
       for(int i=0; i<10; i++){
         pointnum[i]=0;
       }
       // Counts values from min to max inclusive, e.g. 0 to 16 with step 1 gives 17. A step of
       // zero or less never ends the loop.
       for(double i = domain().min[0]; i<=domain().max[0];i +=X1Step){
         pointnum[2]++;
}
       for(double i = domain().min[7]; i<=domain().max[7];i +=X1Step){
         pointnum[3]++;
       }
       for(double i = domain().min[6]; i<=domain().max[6];i +=X2Step){
         pointnum[4]++;
       }
       for(double i = domain().min[3]; i<=domain().max[3];i +=X2Step){
         pointnum[5]++;
       }
       for(double i = domain().min[1]; i<=domain().max[1];i +=Y1Step){
         pointnum[6]++;
       }
       for(double i = domain().min[4]; i<=domain().max[4];i +=Y2Step){
         pointnum[7]++;
       }
       for(double i = domain().min[2]; i<=domain().max[2];i +=P1Step){
         pointnum[8]++;
       }
       for(double i = domain().min[5]; i<=domain().max[5];i +=P2Step){
         pointnum[9]++;
       }
       market = new WalrasMarket(domain);
       market.B1 = B1;
       market.B2 = B2;
       market.Alfa1 = Alfa1;
       market.Alfa2 = Alfa2;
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
       // Starts at -1 so the first evaluation is numbered iteration 0.
       curriter=-1;
       firstTime = 0;
       System.out.println("-----------------------------------------");
       System.out.println("BEST RESULTS");
       System.out.println("-----------------------------------------");
     }
     // This raw value is both the returned objective and the value compared against the best; the
     // rounded copy is only for reporting.
     prn=market.maximizeProfit(p);
     // Rounds to three decimals, e.g. 3.14159 becomes 3142 and then 3.142.
     double rn=Math.round(prn*1000);
rn=rn/1000;
     curriter++;
     // log the data
     mylog.addElement(new LogAll(Math.round(market.serverList[0].profit()*1000)/1000.0, Math.round(market.serverList[1].profit()*1000)/1000.));
     // Strict comparison keeps the earliest of equal results. Since bestdiff starts at 9999, an
     // objective of 9999 or more is never recorded as best.
     if(prn<bestdiff)
     { // update the best results
       bestdiff=prn;
       bestf=rn;
       bestX11=Math.round(market.serverList[0].getX1()*1000)/1000.0;
       bestY1=Math.round(market.serverList[0].getY()*1000)/1000.0;
       bestP1=Math.round(market.serverList[0].getP()*1000)/1000.0;
       bestX22=Math.round(market.serverList[1].getX1()*1000)/1000.0;
       bestY2=Math.round(market.serverList[1].getY()*1000)/1000.0;
       bestP2=Math.round(market.serverList[1].getP()*1000)/1000.0;
       bestX12=Math.round(market.serverList[0].getX2()*1000)/1000.0;
       bestX21=Math.round(market.serverList[1].getX2()*1000)/1000.0;
       bestv1=Math.round(market.serverList[0].getvi()*1000)/1000.0;
       bestv2=Math.round(market.serverList[1].getvi()*1000)/1000.0;
       bestu1=Math.round(market.serverList[0].profit()*1000)/1000.0;
       bestu2=Math.round(market.serverList[1].profit()*1000)/1000.0;
       // Squared gap between the first resource both servers use and the stock, e.g. 7 + 10 - 16 =
       // 1 gives 1; zero means the stock is used exactly.
       double preqnew=market.serverList[0].getX1()+market.serverList[1].getX1()-market.GetB1();
       preqnew*=preqnew;
       preqnew=Math.round(preqnew*1000)/1000.0;
       // Same squared gap for the second resource against B2.
       double prey20new=market.serverList[0].getX2()+market.serverList[1].getX2()-market.GetB2();
       prey20new*=prey20new;
       prey20new=Math.round(prey20new*1000)/1000.0;
       bestcond1=preqnew;
       bestcond2=prey20new;
       bestiter=curriter;
       bestserved1=market.serverList[0].getServedClients();
       bestserved2=market.serverList[1].getServedClients();
       bestgone=market.clientsGone;
       System.out.println("-----------------------------------------");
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
     return prn;
   }
   /**
    * Largest profit of either server over all logged calls; an empty log, or profits all below
    * -9999, gives -9999.
    */
   public double getProfitsMax()
   {
     double _max=-9999;
     for(int k=0;k<mylog.size();k++)
     {
       if(((LogAll)mylog.elementAt(k)).profit1>_max)
         _max=((LogAll)(mylog.elementAt(k))).profit1;
       if(((LogAll)mylog.elementAt(k)).profit2>_max)
         _max=((LogAll)(mylog.elementAt(k))).profit2;
     }
     return(_max);
   }
   /**
    * Smallest profit of either server over all logged calls; an empty log, or profits all above
    * 9999, gives 9999.
    */
   public double getProfitsMin()
   {
     double _min=9999;
     for(int k=0;k<mylog.size();k++)
     {
       if(((LogAll)mylog.elementAt(k)).profit1<_min)
         _min=((LogAll)mylog.elementAt(k)).profit1;
       if(((LogAll)mylog.elementAt(k)).profit2<_min)
         _min=((LogAll)mylog.elementAt(k)).profit2;
     }
     return(_min);
   }
   /**
    * granf selects a server, 0 or 1 as used in f; market must exist.
    */
   public double getServerProfit(int granf)
   {
     return(market.serverList[granf].profit());
   }
   public WalrasMarket getWalrasMarket()
   {
     return market;
   }
  /**
   * Null until a model has been constructed.
   */
  public static WalrasModel getWalrasModel()
  {
    return gWalrasModel;
  }

  public int ibestiter=0;
  public int curriter=0;
  public double bestX11=0;
  public double bestY1=0;
  public double bestP1=0;
  public double bestX22=0;
  public double bestY2=0;
  public double bestP2=0;
  public double bestX12=0;
  public double bestX21=0;
  public double bestv1=0;
  public double bestv2=0;
  public double bestu1=0;
  public double bestu2=0;
  public double bestf=0;
  public double bestcond1=0;
  public double bestcond2=0;
  public int bestiter=0;
  public int bestserved1=0;
  public int bestserved2=0;
  public int bestgone=0;
  /**
   * Sentinel larger than any objective expected to be accepted as best.
   */
  public double bestdiff=9999;
}
