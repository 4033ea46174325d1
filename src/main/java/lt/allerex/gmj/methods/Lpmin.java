/*
 * Minimises the task function in two phases over one sequence of LPPoint samples. The first
 * init_points samples are evaluated, scaled into the unit cube and kept with their values. From
 * these, each coordinate's sensitivity is estimated from value differences between pairs of
 * points, and the coordinates are ranked by it. The remaining samples then have their coordinates
 * permuted by that ranking before evaluation. run stores the logger, domain and a fresh Result in
 * fields, lpmin0 updates the best Result seen, and run returns it.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/* ************************************************************
*
* Implementation of Lpmin global optimization method
*
* ************************************************************/

public class Lpmin extends IPMethodBase
{
 /**
  * These arrays refer to the domain's own min and max arrays, set in run.
  */
 protected double[] lowbounds;
 protected double[] upbounds;
 ResultLogger resultLogger;
 Result result;
 Domain mDomain;

 public Lpmin()
 {
  this.iterations = 1000;
  // By default there are 1000 evaluations in total, of which the first 50 feed the sensitivity
  // estimate.
  this.initialPoints = 50;
 }

 public Result run(ResultLogger log, Task task)
 {
  System.out.println ("---------------@@@@@@@---------------");
  System.out.println ("Lpmin method, by Jonas Petraitis, 2000");
  resultLogger = log;
  mDomain = task.domain();
  result = new Result();

  // The length of a Point built on the domain gives the number of variables.
  int num_of_vars = new Point(task.domain()).x.length;
  this.lowbounds = mDomain.min;
  this.upbounds = mDomain.max;

  lpmin (this.lowbounds, this.upbounds, num_of_vars,
   this.iterations, this.initialPoints, task);
  System.out.println ("Lpmin end");
  return result;
 };

 private void lpmin(double[] lowerBounds, double[] upperBounds,
  int n, int max_l, int init_points, Task task)
 {
  lpmin0(lowerBounds, upperBounds, n, max_l, init_points, task);
 };

 /**
  * Debug helper that prints the label, each element as "index : value", and then a separator line.
  */
 public static void print(String str, double[] stuff)
 {
  System.out.println (str);
  if (stuff == null)
   System.out.println ("NULL !!!!!!!!");
  for (int i = 0; i < stuff.length; i++)
   System.out.println ("" + i + " : " + stuff[i]) ;
  System.out.println ("---------");
 }

 public static void printint(String str, int[] stuff)
 {
  System.out.println (str);
  if (stuff == null)
   System.out.println ("NULL !!!!!!!!");
  for (int i = 0; i < stuff.length; i++)
   System.out.println ("" + i + " : " + stuff[i]) ;
  System.out.println ("---------");
 }

 private void lpmin0(double[] lowerBounds, double[] upperBounds,
  int n, int max_l, int init_points, Task task2)
 {
  // R1M is Double.MAX_VALUE / 100.
  double R1M = Lpmin.r1mach(2) / 100.0;
  int i, j;
  int n_of_points = 0;
  double[][] xn = new double[init_points][n];
  int[] nr = new int[n];
  double[] fm = new double[init_points];
  double[] x1 = new double[n];

  for (i = 0; i < init_points; i++)
  {
   LPPoint point = new LPPoint(mDomain, i);
   double func = task2.f (point);
   Result result2 = new Result(i, point, func);
   scale_to_zero_one_bounds (xn[i], point.x, lowerBounds, upperBounds, n);
   fm[n_of_points] = func;
   // A first-phase value larger than R1M in magnitude stops the whole search before it is logged,
   // so run returns the best result found before it.
   if (Math.abs(func) > R1M)
   {
    System.err.println ("ERROR: function value too large");
    return;
   }
   if (result2.value < result.value)
    result = result2;
   resultLogger.log(result2);
   n_of_points++;
  }

  // The per-coordinate estimates go into x1, and sort_with_index then fills nr with coordinate
  // indices from most to least sensitive. This overwrites x1, which the second phase reuses as
  // scratch.
  covariation_matrix_diagonal (xn, fm, x1, init_points, n);
  sort_with_index (x1, nr, n);

  // If max_l is not larger than init_points, only the first phase runs.
  for (i = 0; i < max_l - init_points; i++)
  {
   LPPoint point = new LPPoint(mDomain, i + init_points);
   // reorder coordinates by the estimated variable importance, in the unit cube, then map them
   // onto the domain again
   scale_to_zero_one_bounds (x1, point.x, lowerBounds, upperBounds, n);
   // The j-th scaled coordinate goes to the j-th most sensitive variable: with nr = {1, 0} and x1
   // = {0.2, 0.7}, the point becomes {0.7, 0.2}.
   for (j = 0; j < n; j++)
    point.x[nr[j]] = x1[j];
   mDomain.normalizePoint(point);
   double func = task2.f (point);
   Result result2 = new Result(i + init_points, point, func);
   if (result2.value < result.value)
    result = result2;
   resultLogger.log(result2);
   n_of_points++;
  }

  return;
 };

 protected void copy_array(double[] dst, double[] src, int n)
 {
  System.arraycopy (src, 0, dst, 0, n);
 }

 /**
  * Case 2 (Double.MAX_VALUE) bounds function magnitudes, case 3 (1e-8) is the minimum pair
  * distance, and any unlisted case yields 0.
  */
 public final static double r1mach(int i)
 {
  switch(i)
  {
   case 1: return Double.MIN_VALUE;
   case 2: return Double.MAX_VALUE;
   case 3: return 1.0e-8;
   case 4: return 1.0e-8;
   default:return 0 ;
  }
 }

 /**
  * For each coordinate k, this sums ((f_i - f_j)(x_ik - x_jk) / d)^2 over all pairs at least 1e-8
  * apart and divides by n(n-1). For points (0,0) with f = 1 and (1,0) with f = 3: r[0] = 4 / 2 = 2
  * and r[1] = 0. With fewer than two points, rl is 0 and each r[k] is NaN.
  */
 protected void covariation_matrix_diagonal(double[][] x, double[] f, double[] r, int n_of_points, int dim)
 {
  double ta, fi, xik, d, rl, rls;
  int i, j, k;

  rl  = n_of_points * (n_of_points - 1);
  for (k = 0; k < dim; k++)
  {
   rls = 0.0;

   for (i = 0; i < n_of_points - 1; i++)
   {
    fi = f[i];
    xik = x[i][k];
    for (j = i + 1; j < n_of_points; j++)
    {
     d = distance(x[i], x[j], dim);
     if (d > Lpmin.r1mach(3))
     {
      ta = (fi - f[j]) * (xik - x[j][k]) / d;
      rls = rls + ta * ta;
     }
    }
   }
   r[k] = rls / rl;
  }
 }

 /**
  * Maps each coordinate to (x - lb) / (ub - lb), working from index dim-1 down to 0: with lb = 2,
  * ub = 6 and x = 3, the result is 0.25.
  */
 protected void scale_to_zero_one_bounds(double[] dest, double[] src, double[] lb, double[] ub, int dim)
 {
  while (dim-- > 0)
  {
   dest[dim] = (src[dim] - lb[dim]) / (ub[dim] - lb[dim]);
  }
 }

 /**
  * Euclidean distance over the first n coordinates.
  */
 protected double distance(double[] x, double[] y, int n)
 {
  double ta, s;
  s = 0;
  while (n-- > 0)
  {
   ta = x[n] - y[n];
   s += ta * ta;
  }
  return Math.sqrt(s);
 }

 /**
  * Selection by repeated maximum: each chosen entry is set to -1 so that it falls below the
  * non-negative estimates. For r = {0.5, 2, 0.5}, nr becomes {1, 2, 0}.
  */
 protected void sort_with_index(double[] r, int[] nr, int n)
 {
  int i1;
  for (int j = 0; j < n; j++)
  {
   i1 = array_maximum(r, n);
   nr[j] = i1;
   r[i1] = -1;
  }
 }


 /**
  * The scan starts at the last index and replaces only on a strictly larger value, so ties go to
  * the highest index; n must be at least 1.
  */
 protected int array_maximum(double[] x, int n)
 {
  n--;
  double max_val = x[n];
  int index = n;
  while (n-- > 0)
  {
   double candidate = x[n];
   if (candidate > max_val)
   {
    max_val = candidate;
    index = n;
   }
  }
  return index;
 }

}
