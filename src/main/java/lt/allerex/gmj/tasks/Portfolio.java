/*
 * Scores an 18-asset portfolio by its expected utility. f scales the point's weights to sum to
 * one, then RastiUp values one market outcome: each asset grows by its factor a[j] with
 * probability p[j] and otherwise takes factor 0.8. The final value is mapped through a
 * piecewise-linear utility curve chosen by Rizika. Metodas 1 averages IT random outcomes, while
 * Metodas 2 sums every outcome weighted by its probability. The constructor fetches the share
 * growth factors over the network before any call.
 */
package lt.allerex.gmj.tasks;

import java.io.InputStream;
import java.net.URL;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Portfolio implements Task {

  public static final int BSK = 20;
  public static final int IT = 10000;
  /**
   * a holds each asset's growth factor and p the chance that it applies; only the first 18 of the
   * BSK slots are used.
   */
  public double a[] =new double[BSK], p[]=new double[BSK];
  /**
   * naud_f rows are utility values at the nine knots in yk, with one column per Rizika value; each
   * column rises from 0 at value 0 to 1 at value 2.
   */
  double naud_f[][] = new double[9][4],yk[]=new double[9];
  public int  number_of_variables = 18;
  /**
   * Static, so the largest portfolio value seen is shared by all instances.
   */
  public static double maxSuma = 2;
  private PortfolioDomain domain=new PortfolioDomain();
  public double multiplier=1.0;
  /**
   * Number of assets RastiUp loops over; f sets it to 18.
   */
  public int n;
  public int Metodas = 1;
  public double VB_akcijos;
  public double Rokiskio_akcijos,  Hermio_akcijos,  BirzuAB_akcijos;
  public double Kalnapilio_akcijos, LTB_akcijos, LZUB_akcijos, SiauliuB_akcijos, Snoro_akcijos, Ukio_akcijos;
  public int Rizika;

  public void customize(PropertyManager manager) {
	  // Character 0 to 3 selects the naud_f column, and the method editor writes Metodas through
	  // PortfolioMultiplierProvider.
	  manager.add(new IntProperty("Select Character: 0 - Prudent, 1 - Risky, 2 - Rich, 3 - Average", new PortfolioRizikaProvider(this), 0, 3 ));
	  manager.add(new IntProperty("Select Method: 1 - Monte Carlo, 2 - Deterministic", new PortfolioMultiplierProvider(this), 1, 2));
	  manager.add(new DoubleProperty("Vilniaus Bankas, Shares", new PortfolioShare1Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Hermis Bankas, Shares", new PortfolioShare2Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Lithuanian Savings Bank (LTB), Shares", new PortfolioShare3Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Lithuanian Agriculture Bank (LZUB), Shares", new PortfolioShare4Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Siauliu Bankas, Shares", new PortfolioShare5Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Snoras Bank, Shares", new PortfolioShare6Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Ukio Bankas, Shares", new PortfolioShare7Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Rokiskio Suris, Shares", new PortfolioShare8Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Birzu AB, Shares", new PortfolioShare9Provider(this), 0, 10));
	  manager.add(new DoubleProperty("Kalnapilis, Shares", new PortfolioShare10Provider(this), 0, 10));
  }

  public Domain domain() {
    return domain;
  }

  double RastiUp(double [] xx, int  i){
	  double randVal,z=0;
	  int j,k;
	  double P=1.0;
	
	  // Sampling mode makes one random draw per asset, and the outcome weight P stays 1.
	  if (Metodas==1)
	  {for (j=0; j<n;j++) {
			  randVal = Math.random(); 
			  if (randVal <= p[j]) z=z+a[j]*xx[j];
			  else z=z+0.8*xx[j];
	  }}
	  // Enumeration mode lets bit j of i choose asset j's outcome, and P multiplies the matching
	  // probabilities. For two assets with p 0.8 and 0.5, i=1 gives P=0.8*0.5=0.4.
	  if (Metodas==2)
	  {for (j=0;j<n;j++)
		{
        if  ((i & (1 << j))!=0) z=z+a[j]*xx[j]; else z=z+0.8*xx[j];
        if ((i & (1 << j))!=0) P = P* p[j]; else P = P*(1-p[j]); 
		}
	  }
		  if (z>maxSuma) maxSuma = z;
		  j = 0;
          // j counts the knots at or below z, at most 8, so beyond the last knot the last segment
          // goes on. For example, z=1.1 gives j=5, and with Rizika 0 the result is
          // 0.8+(0.85-0.8)*0.1/0.25 = 0.82.
          for (k=0;k<8;k++) if (z>=yk[k]) j++;
		  // Linear interpolation between knots j-1 and j in column Rizika, scaled by P.
		  return P*((naud_f[j][Rizika]-naud_f[j-1][Rizika])*(z-yk[j-1])/(yk[j]-yk[j-1])+naud_f[j-1][Rizika]);
 }

 /**
  * Reads the named file byte by byte and returns the number after "Prognoze = " divided by the
  * number after "Pradzia = ". If only the start marker is found, it returns the start value
  * itself, and a forecast without a start value gives 0. Any exception yields 0.
  */
 public double calculateShares(String aName) {
	 double returnValue = 0;
		 try
			 {
				 int i = 0;
				 // The setting gmj.shares.url points the reading at another place.
				 URL MyUrl=new URL(System.getProperty("gmj.shares.url", "http://shares.example/one")+aName);
				 InputStream s =MyUrl.openConnection().getInputStream();

				 String str= new String();

				 // Each byte becomes one char, so the text is read as single-byte characters.
				 while ((i=s.read())!=-1)
				 { Character c = new Character((char)i);
					 str = str.concat(c.toString());
				 }

				 i = str.indexOf("Pradzia = " );

				 if (i!=-1) {
					 // The number starts after the ten-character marker and ends at the next
					 // space; without a space, substring throws and the catch returns 0.
					 String s1 = (str.substring(i+10,str.indexOf(" ",i+11)));
					 Double f =new Double(s1);
					 returnValue=f.doubleValue();
				 }

				 i = str.indexOf("Prognoze = " );
				 if (i!=-1 && returnValue!=0) {
					 // The start index lands on the space that ends the eleven-character marker,
					 // which Double parsing trims.
					 String s1 = (str.substring(i+10,str.indexOf(" ",i+13)));
					 Double f =new Double(s1);
					 returnValue=f.doubleValue()/returnValue;
				 }

				 return returnValue;

       }
	  catch (Exception e)
	  {returnValue=0;}
	  return returnValue;
  }


  public Portfolio() {
	  int i;	
    //default values

    for (i=0; i<BSK; i++) {a[i]=0; p[i]=0;}


	// Shares are fetched before the a[8] to a[17] assignments below that use them.
	VB_akcijos = calculateShares("VB.txt");

	Rokiskio_akcijos = calculateShares("Rokiskio.txt");
	Hermio_akcijos = calculateShares("Hermis.txt");
	BirzuAB_akcijos = calculateShares("BirzuAB.txt");
	Kalnapilio_akcijos = calculateShares("Kalnapilis.txt");

	LTB_akcijos = calculateShares("LTB.txt");
	LZUB_akcijos = calculateShares("LZUB.txt");
	SiauliuB_akcijos = calculateShares("Siauliu.txt");
	Snoro_akcijos = calculateShares("Snoras.txt");
	Ukio_akcijos = calculateShares("Ukio.txt");


   p[0]=0.798; a[0]=1.019;
   p[1]=0.624; a[1]=1.022525;
   p[2]=0.896; a[2]=1.022525;
   p[3]=0.693; a[3]=1.02;
   p[4]=0.826; a[4]=1.03;
   p[5]=0.862; a[5]=1.025;
   p[6]=0.501; a[6]=1.022525;
   p[7]=1.000; a[7]=1.0125;

   // The ten share assets always take their fetched ratio, so in enumeration any outcome with
   // their bit clear has P zero.
   p[8]=1.000; a[8]=VB_akcijos;
   p[9]=1.000; a[9]=Hermio_akcijos;
   p[10]=1.000; a[10]=LTB_akcijos;
   p[11]=1.000; a[11]=LZUB_akcijos;
   p[12]=1.000; a[12]=SiauliuB_akcijos;
   p[13]=1.000; a[13]=Snoro_akcijos;
   p[14]=1.000; a[14]=Ukio_akcijos;
   p[15]=1.000; a[15]=Rokiskio_akcijos;
   p[16]=1.000; a[16]=BirzuAB_akcijos;
   p[17]=1.000; a[17]=Kalnapilio_akcijos;




     naud_f[0][0]=0;       naud_f[1][0]=0.300;  naud_f[2][0]=0.500;   naud_f[3][0]=0.700;  naud_f[4][0]=0.800;
            naud_f[5][0]=0.850;  naud_f[6][0]=0.900;  naud_f[7][0]=0.950;   naud_f[8][0]=1.000;
     naud_f[0][1]=0;      naud_f[1][1]=0.100;  naud_f[2][1]=0.200;   naud_f[3][1]=0.250;  naud_f[4][1]=0.300;
            naud_f[5][1]=0.400;  naud_f[6][1]=0.700;  naud_f[7][1]=0.900;   naud_f[8][1]=1;
     naud_f[0][2]=0;      naud_f[1][2]=0.125;  naud_f[2][2]=0.250;   naud_f[3][2]=0.325;  naud_f[4][2]=0.500;
            naud_f[5][2]=0.625;  naud_f[6][2]=0.750;  naud_f[7][2]=0.875;   naud_f[8][2]=1;
     naud_f[0][3]=0;      naud_f[1][3]=0.100;  naud_f[2][3]=0.200;   naud_f[3][3]=0.250;  naud_f[4][3]=0.500;
            naud_f[5][3]=0.700;  naud_f[6][3]=0.850;  naud_f[7][3]=0.950;   naud_f[8][3]=1;

     yk[0]=0; yk[1]=0.250; yk[2]=0.500; yk[3]=0.750; yk[4]=1.000; yk[5]=1.250; yk[6]=1.500; yk[7]=1.750; yk[8]=2;

  }


  public double f(Point pt){
    int i;
    double visoX,retVal, U, Up;
    double x[] =new double[BSK];

    n=18;
    visoX=0; retVal=0;

    // A zero total returns 0 before any division.
    for(i=0; i<n; i++)visoX += pt.x[i];
    if (visoX ==0) return 0;
    for(i=0; i<n; i++) x[i]=pt.x[i]/visoX;

    if (Metodas==1) {
      U = 0;
      // i is passed in, but only enumeration mode reads it.
      for ( i = 1; i<=IT; i++) U = U + RastiUp(x, i);
         U=U/IT;
         retVal = U;
    }
    if (Metodas==2)
    {
      Up = 0;
      // Covers 2^18 = 262144 outcomes, each bit pattern once, so Up is the exact expected utility.
      for( i=0; i<Math.pow(2,number_of_variables); i++)
       Up = Up + RastiUp(x,i);
	  retVal = Up;
    }

	// Negated so that a smaller f means a higher expected utility.
	return -1.0*retVal;
  }

}
