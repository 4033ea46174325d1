/*
 * Optimization task that scores how four assets share a portfolio by expected piecewise-linear
 * utility. f normalizes the first four coordinates of a point into fractions summing to 1, then
 * sums RastiUp over all 16 outcome combinations. Each outcome's total value goes through the
 * utility curve column chosen by Rizika and is weighted by its probability. customize exposes
 * Rizika (0 to 3) and Bankas (0 to 1) on the property sheet, and domain supplies the bounds.
 * RastiUp also records the largest total seen in the static maxSuma.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Portfolio implements Task{
 public static final int BSK = 20;
 public static final int IT = 10000;
 public double[] a = new double[BSK];
 public double[] p = new double[BSK];
 public double[] verte = new double[BSK];
 /**
  * naud_f holds 9 utility breakpoints (rows) for 4 risk characters (columns picked by Rizika); yk
  * holds their x positions, 0 to 2 in steps of 0.25.
  */
 double[][] naud_f = new double[9][4];
 double[] yk = new double[9];
 public int number_of_variables = 4;     

 public void customize(PropertyManager pm) {
  pm.add(new IntProperty("Select Character: 0 - Prudent, 1 - Risky, 2 - Rich, 3 - Average",
    new PortfolioRizikaProvider(this), 0, 3));
  pm.add(new DoubleProperty("Banko palukanos :",
    new PortfolioBankasProvider(this), 0, 1));
 }

 private PortfolioDomain domain = new PortfolioDomain();

 public Domain domain() {
  return domain;
 }

 // weighted utility of one outcome; bit r of lastas selects the outcome for asset r
 double RastiUp(double[] sukaupta, int lastas)
 {
  double suma=0;
  double tikimybe=1;

  // n is set by f; before f runs it is 0 and no asset contributes.
  for (int r = 0; r < n; r ++)
  {
   if (r > 0) {
     // For assets after the first, a set bit yields verte[r] - a[r]*share and a clear bit keeps
     // (1-a[r])*share; asset 0 instead gives a[0]*share or 0.8*share.
     if ((lastas & (1<<r)) != 0) suma += verte[r] - a[r] * sukaupta[r];
     else suma += (1-a[r])*sukaupta[r];

     if ((lastas & (1<<r)) != 0) tikimybe *= p[r];
     else tikimybe *= (1-p[r]);

   } else {

     if ((lastas & (1<<r)) != 0) suma += a[r] * sukaupta[r];
     else suma += 0.8*sukaupta[r];

     if ((lastas & (1<<r)) != 0) tikimybe *= p[r];
     else tikimybe *= (1-p[r]);
    }
   }
   if ( suma > maxSuma ) maxSuma = suma;
   int k=0;
   // k counts breakpoints yk[0..7] at or below suma, so any suma of at least 0 gives k of at least
   // 1, and a suma of 1.75 or more gives k = 8, extrapolating the last segment.
   for (int z=0;z<8;z++) {
     if(suma>=yk[z]) k++;
   }

   if(k==0) return 0;

   // Example: suma 0.6 gives k = 3, and Rizika 0 gives 0.5 + (0.7-0.5)*(0.6-0.5)/(0.75-0.5) =
   // 0.58, times tikimybe.
   return tikimybe*((naud_f[k][Rizika]-naud_f[k-1][Rizika])*(suma-yk[k-1])/(yk[k]-yk[k-1])+naud_f[k-1][Rizika]);

 }

 public Portfolio()
 {
   for(int i = 0; i < BSK; i++)
   {
    a[i] = 0;
    p[i] = 0;
    verte[i] = 0;
   }

   // Default odds, factors and values for the four assets; the remaining BSK slots stay zero.
   p[0] = 0.798; a[0] = 1.019;
   p[1] = 0.024; a[1] = 1.022525; verte[1] = 1000;
   p[2] = 0.096; a[2] = 1.022525; verte[2] = 10000;
   p[3] = 0.093; a[3] = 1.020000; verte[3] = 30000;
   naud_f[0][0]=0; naud_f[1][0]=3./10; naud_f[2][0]=5./10; naud_f[3][0]=7./10; naud_f[4][0]=8./10.; naud_f[5][0]=17./20; naud_f[6][0]=9./10; naud_f[7][0]=19./20.; naud_f[8][0]=1;
   naud_f[0][1]=0; naud_f[1][1]=1./10; naud_f[2][1]=2./10; naud_f[3][1]=25./100; naud_f[4][1]=3./10.; naud_f[5][1]=4./10; naud_f[6][1]=7./10; naud_f[7][1]=9./10.; naud_f[8][1]=1;
   naud_f[0][2]=0; naud_f[1][2]=1./8; naud_f[2][2]=2./8; naud_f[3][2]=325./1000; naud_f[4][2]=1./2.; naud_f[5][2]=5./8; naud_f[6][2]=6./8; naud_f[7][2]=7./8.; naud_f[8][2]=1;
   naud_f[0][3]=0; naud_f[1][3]=1./10; naud_f[2][3]=2./10; naud_f[3][3]=25./100; naud_f[4][3]=1./2.; naud_f[5][3]=7./10; naud_f[6][3]=85./100; naud_f[7][3]=95./100.; naud_f[8][3]=1;
   yk[0]=0; yk[1]=3./12; yk[2]=6./12; yk[3]=9./12.; yk[4]=12./12; yk[5]=15./12; yk[6]=18./12; yk[7]=21./12.; yk[8]=24./12.;
 }
 public double multiplier = 1.;
 public int n;
 public int Metodas = 2;
 public int Rizika = 0;
 public double Bankas;
 /**
  * Static, so it is shared by all instances; it starts at 2 and only grows.
  */
 public static double maxSuma=2;

 public double f(Point p) {
  double d;
  double[] x = new double[BSK];
  n = 4;

  double sum = 0;
  d = 0;
  for(int i=0;i<n;i++) sum+=p.x[i];
  // An all-zero point scores 0 instead of dividing by zero; e.g. (1,1,2,0) normalizes to
  // (0.25,0.25,0.5,0).
  if (sum == 0) return 0;
  for(int i=0;i<n;i++) x[i] = p.x[i]/sum;
  sum = 0;
  // Each of the 2^4 = 16 masks picks one outcome per asset through bit r.
  for(int i=0;i<(Math.pow(2,number_of_variables));i++)
  {
    sum+= RastiUp(x,i);
  }
  d = sum;
  return d;
 }
}
