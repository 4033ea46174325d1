/*
 * Minimises task.f over a box domain one coordinate at a time. exkor cycles through the axes and
 * calls extrk0 for each. extrk0 samples the axis uniformly, then keeps evaluating the point that
 * cor rates most likely to fall below a target level under a Wiener-process model. Narrow V-shaped
 * runs of samples go to local_optimization for parabolic refinement. The best Result f_0 is
 * updated in place, so each axis search starts from the best point so far, and n_of_points numbers
 * every logged evaluation. A search stops when its evaluation budget is spent, when probability
 * reaches 0.95, or when a value exceeds RMAXS.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/**
 * exkor reads its settings through the inherited iterations(), initialPoints() and it_w().
 */
public class Exkor extends ExkorMethodBase {

  //normal distribution approximation - constants - begin
  private static final int I100 = 100;
  /**
   * alnorm switches from the first rational approximation to the second once the argument exceeds
   * CON.
   */
  private static final double CON = 1.28;
  /**
   * Beyond LTONE (UTZERO when the argument was negative), alnorm treats the tail as 0.
   */
  private static final double LTONE = 7.0;
  private static final double UTZERO = 18.66;
  private static final double V1 = 0.398942280444E0;
  private static final double V2 = 0.399903438504E0;
  private static final double V3 = 5.75885480458E0;
  private static final double V4 = 29.8213557808E0;
  private static final double V5 = 2.62433121679E0;
  private static final double V6 = 48.6959930692E0;
  private static final double V7 = 5.92885724438E0;
  private static final double V11 = 0.398942280385E0;
  private static final double V12 = 3.8052E-8;
  private static final double V13 = 1.00000615302E0;
  private static final double V14 = 3.98063794E-4;
  private static final double V15 = 1.98615381364E0;
  private static final double V16 = 0.151679116635E0;
  private static final double V17 = 5.29330324926E0;
  private static final double V18 = 4.8385912808E0;
  private static final double V19 = 15.1508972451E0;
  private static final double V20 = 0.742380924027E0;
  private static final double V21 = 30.789933034E0;
  private static final double V22 = 3.99019417011E0;
  //normal distribution approximation - constants - end

  //additional constants - begin
  private double RMAXS = Math.sqrt(Double.MAX_VALUE);
  /**
   * This is the base-10 exponent of Double.MAX_VALUE, about 308.25, so K becomes 309 and CUND
   * becomes -618.
   */
  private double RMAX = Math.log(Double.MAX_VALUE)/Math.log(10.0);
  /**
   * CUND is the exponent cut-off in probability: below it exp() underflows, so the factor is left
   * as 1.
   */
  private int K = ((int)RMAX)+1;
  private double CUND = -2.0*(double)(K);
  /**
   * Integer division gives 309/3 = 103, so CP5 = 1e102, CP6 = 1e103, CM5 = 1e-102 and CM6 =
   * 1e-103.
   */
  private double K1 = K/3;
  private double CP5 = Math.pow(10.0,K1-1.0);
  private double CP6 = 10.0*CP5;
  private double CM6 = 1.0/CP6;
  private double CM5 = 1.0/CP5;
  /**
   * This gives 10^(2-309) = 1e-307, the near-zero threshold local_optimization uses for degenerate
   * steps.
   */
  private double DM17 = Math.pow(10.0,2.0-(double)K);
  private double CM17 = DM17;
  //additional constants - end

  private int n_of_points;

  //working arrays of the univariate search
  private double[] x1 = new double[106];
  /**
   * Samples sit at indices 3 .. ksize+2, with three padding slots at each end; exkor sizes the
   * arrays for its run.
   */
  private double[] x2 = new double[106];
  /**
   * Passed to extrk0 as x1: for each interval, it holds the candidate point that cor picked inside
   * it.
   */
  private double[] y2 = new double[106];
  /**
   * Passed to extrk0 as y: it holds the function values matching the sample positions in the field
   * x1.
   */
  private double[] y3 = new double[106];

  /**
   * The counter is shared with extrk0 and local_optimization, which tag every logged Result with
   * it and then increment it.
   */
  public Result run(ResultLogger logger, Task task) {
    // each run numbers its iterations from 0
    n_of_points = 0;
    return exkor(logger, task);
  }

  private Result exkor(
    ResultLogger logger, Task task
  ) {
    //number of evaluations of the last univariate search
    int[] size = new int[1];

    //set max number of iterations
    int maxiter = iterations();

    //set initial complex size
    int complex = initialPoints();

    //iterations per variable, 0 means cycling through the axes
    int civ1 = it_w();

    // The working arrays hold the samples of one axis, at most 100 when cycling, with three
    // slots at each end.
    int slots = Math.max(100, Math.max(civ1, complex)) + 6;
    // extrk0 writes up to ksize+5, where ksize is the initial samples plus the evaluations of one
    // search, so the arrays are resized for each run.
    x1 = new double[slots];
    x2 = new double[slots];
    y2 = new double[slots];
    y3 = new double[slots];

    Domain domain = task.domain();
    int d = domain.min.length;

    // The starting point built from the domain, whose value becomes the first best.
    Point over0 = new Point(task.domain());

    //first point of the task
    Result f_0 = new Result(
      n_of_points,
      over0,
      task.f(over0)
    );
    // A copy is logged, as f_0 keeps changing to the best point found.
    logger.log(new Result(f_0.iteration, new Point(f_0.point), f_0.value));

    //increase number of performed iterations
    n_of_points++;

    // The evaluation of the starting point already used one iteration.
    int numberOfIterations = maxiter - 1;

    int civ2;
    // With civ1 = 0, each axis search may take up to 100 evaluations. Otherwise the total budget
    // is raised to civ1 per axis: for example, d = 3, civ1 = 50 and maxiter = 100 give 99 < 150,
    // so the budget becomes 150.
    if(civ1 == 0) {
      civ2 = 100;
    } else {
      civ2 = civ1;
      if(numberOfIterations < civ1 * d) {
        numberOfIterations = civ1 * d;
      }
    }

    //evaluations allowed for one univariate search
    int delta = Math.min(civ2, numberOfIterations);
    // The axes are cycled until the budget runs out. A nonzero civ1 always ends after the first
    // full pass.
    while(true) {
      //axis loop
      for(int i = 0; i < d; i++) {
        //math error
        int err = extrk0(domain.min[i], domain.max[i], f_0, delta, complex,
                     1.0E-6, 1e-6, i, x1, y3, y2, x2, size, logger, task);
        // A value beyond RMAXS aborts the whole search, returning the best point found so far.
        if(err == -1) {
          return f_0;
        }

        // extrk0 reports the evaluations it spent in size[0].
        numberOfIterations -= size[0];

        if(numberOfIterations <= 0 || (civ1 != 0 && i == d-1)) {
          return f_0;
        }
        delta = Math.min(civ2, numberOfIterations);
      }
    }
  }



    /**
     * Returns sqrt(mean of (Δf)²/Δx) over the n-1 consecutive gaps: for x = 0,1,2 and f = 0,1,3,
     * this is sqrt((1+4)/2) ≈ 1.58. It needs n ≥ 2 and strictly increasing x, or it divides by
     * zero.
     */
    private double wiener_process_parameter(double[] x, int i, double[] ft, int j, int n) {
      double sigma = 0.0;
      for(int l=1; l<n; l++) {
        double ttt=ft[l+j]-ft[l+j-1];
        double tt=x[l+i]-x[l+i-1];
        sigma+=ttt*ttt/tt;
      }
      sigma=Math.sqrt(sigma/(double)(n-1));
      return sigma;
    }


  /**
   * Multiplies, over each interval whose score wp is negative (still open), the Brownian-bridge
   * chance 1-exp(-2·uv/(σ²Δx)) that the path stays above yk0 - c. Here u and v are the endpoint
   * heights above that level. Since callers pass astb = 20σ, 800/astb² equals 2/σ².
   */
  private double probability(double[] x, int i, double[] y, int j, double yk0, double c, double astb, double[] wp, int k, int n) {
    double ProbabW=1.0;
    double d=-800.0/(astb*astb);
    // This runs l from n-2 down to 0, covering the n-1 intervals.
    for(int l=n-1; l-->0;) {
        if(wp[l+k]<0.0) {
        double f=d*((y[l+j+1]-yk0+c)*(y[l+j]-yk0+c))/(x[l+i+1]-x[l+i]);
        if(f>CUND) {
            ProbabW*=1.0-Math.exp(f);
          }
      }
    }
    return ProbabW;
  }


  private double calculate_yh(double yk0, double fmax) {
    // Sets the target half the value range below the best: yk0 = 1 and fmax = 5 give -1.
    return yk0-0.5*(fmax-yk0);
  }


  private double extrapolate(double y, double y1) {
    // This equals y + (y-y1)/2, half a step beyond y and away from y1: y = 2 and y1 = 1 give 2.5.
    return 0.5*(3.0*y-y1);
  }


  /**
   * Closes interval k (score 1.0) when the next interval is already closed, the values fall from k
   * to k+1, and the interval is narrower than cs.
   */
  private void unimodality(double[] wp, double[] x, double[] y, int k, double cs) {
    if(wp[k+1] > 0.0 && y[k] > y[k+1] && x[k+1]-x[k] < cs) {
      wp[k]=1.0;
    }
  }




  /**
   * Puts into x[i] the point of [a,b] where the bridge most likely reaches yk0. It scores the
   * interval with -Φ((yk0 - m)/s), where m is the linear interpolation at that point and s =
   * astb·sqrt(ro·sr/a1). The sign is negative so that array_minimum finds the highest probability.
   * Example: a = 0, b = 1, fa = fb = 1, yk0 = 0 and astb = 2 give x = 0.5, s = 1 and a score of
   * -Φ(-1).
   */
  private void cor(double a, double b, double fa, double fb, double astb, double yk0, double[] x, int i, double[] wp, int k) {
    double a1 = b-a;
    x[i] = 0.5*(a+b+a1*(fa-fb)/(fa+fb-2.0*yk0));
    double ro = b-x[i];
      double sr = x[i]-a;
    wp[k] = -alnorm((yk0-(fa*ro+fb*sr)/a1)/(Math.sqrt((ro*sr)/a1)*astb));
  }



  /**
   * Returns the standard normal lower-tail probability Φ(x). It evaluates the upper tail of |x|,
   * then takes 1-z when x was non-negative.
   */
  private double alnorm(double x) 
  {
      int up=0;
      if (x < 0.0)
      {
        x=-x;
          up=1;
    }
      double z ;
      if ((x > LTONE) && (up == 0 || x > UTZERO))
          z=0.0;
      else
      {   
          double y = 0.5*x*x;
        if(x <= CON) {
          z=0.5-x*(V1-V2*y/(y+V3-V4/(y+V5+V6/(y+V7))));
        }
          else {
            z=V11*Math.exp(-y)/(x-V12+V13/(x+V14+V15/(x-V16+V17/(x+V18-V19/(x+V20+V21/(x+V22))))));
          }
      }
      if(up==0) {
         z=1.0-z;
         }
      return z;
  }



    /**
     * Global search along axis i. It returns 0 when finished and -1 on an oversized value, and
     * passes local_optimization's status through. f_0 and size are updated in place; civ1 is the
     * evaluation cap.
     */
    private int extrk0(
      double lb, double ub, Result f_0,
      int civ1, int complex, double a, double b,
      int i, double[] x, double[] y,
      double[] x1, double[] x2, int[] size,
      ResultLogger logger, Task task
    ) {


        System.out.println(" lb = " + lb + " ub = " + ub);
        Domain domain = task.domain();
      int complex_uni = 0;
      double a1 = ub - lb;

      //number of sampled points and of function evaluations
      int[] ksize = new int[1];
      int[] evnum = new int[1];
      // Single-element arrays serve as out-parameters shared with local_optimization.
      double[] x_best = new double[1];
      double[] xks = new double[1];
      double[] yks = new double[1];
      double[] fs = new double[1];
      double[] h = new double[1];

      //init current x to f_0.x
       double[] current = new double[f_0.point.x.length];
       copy_array(current, f_0.point.x, current.length);

      ksize[0] = 0;
      evnum[0] = 0;

      // The start value is already known, so it is kept for insertion without another evaluation.
      x_best[0] = f_0.point.x[i];
      double x_start = x_best[0];
      double f_start = f_0.value;

      // 4% of the width: this is the narrow-interval threshold and the basis of the tolerance xf.
      double df = 0.04*a1;
      //interval too small or too large
      if(a1<CM5 || a1>CP5)
      {
        size[0] = evnum[0];
        current[i] = x_best[0];
        return(0);
      }

      // Example: lb = 0, ub = 1 and complex = 5 give step = 0.25, sampling 0, 0.25, …, 1. complex
      // must exceed 1.
      double step = a1/(double)(complex-1);
      xks[0] = lb;

      //uniform initial sample along the axis
      for(int tuk=3; tuk<complex+3; tuk++)
      {
        current[i] = x[tuk] = xks[0];
        ksize[0]++;

        Point over0 = new Point(domain);
        copy_array(over0.x, current, current.length);
        yks[0] = y[tuk] = task.f(over0);
        logger.log(new Result(n_of_points, over0, yks[0]));
        evnum[0]++;

        //check if mathematical error occured
        if(Math.abs(yks[0]) > RMAXS)
        {
          size[0] = evnum[0];
          current[i] = x_best[0];
          return(-1);
        }

        //find if deepest point
        if(yks[0] < f_0.value)
        {
          // Updating f_0 here lets later axes start from this point.
          f_0.value = yks[0];
          x_best[0] = xks[0];
          copy_array(f_0.point.x, current, current.length);
        }
        n_of_points++;
        xks[0] += step;
      }

      // A spread outside [1e-103, 1e103] is treated as degenerate, and the axis is left unchanged.
      double ap = wiener_process_parameter(x, 3, y, 3, complex) * 20.0;
      if(ap < CM6 || ap > CP6)
      {
        size[0] = evnum[0];
        current[i] = x_best[0];
        return(0);
      }

      // array_maximum returns an offset from index 3, so 3 is added back.
      double fmax = y[array_maximum(y, 3, complex) + 3];
      h[0] = calculate_yh(f_0.value, fmax);

      //number of local optimizations performed
      int local_count = 0;
      // xf is both the margin c in probability and the function tolerance given to
      // local_optimization.
      double xf = Math.min(a, 0.1 * ap * Math.sqrt(df));
      xks[0] = x_start;

      //insert the starting point into the sample unless it is too close to a neighbour
      double dmax = a1 * 0.001E0;
      // The scan stops at the first gap that reaches the start point, and inserts it only if it
      // lies more than 0.1% of the width inside that gap.
      int ivd = 3;
      while(ivd < ksize[0] + 3)
      {
        if(xks[0] > x[ivd + 1])
        {
          ivd++;
          continue;
        }
        if(!(xks[0] <= x[ivd] + dmax || xks[0] >= x[ivd + 1] - dmax))
        {
          for(int ik = ksize[0] + 2; ik > ivd; ik--)
          {
            x[ik + 1] = x[ik];
            y[ik + 1] = y[ik];
          }
          ksize[0]++;
          x[ivd + 1] = xks[0];
          y[ivd + 1] = f_start;
          if(f_start < f_0.value)
          {
            f_0.value = f_start;
            x_best[0] = xks[0];
            h[0] = calculate_yh(f_0.value, fmax);
          }
        }
        break;
      }

      // A score of 0 marks an interval not yet scored. Every score up to 0 is recomputed at the
      // top of the loop; 1.0 means closed.
      double_array_fill(x2, civ1 + 6, 0.0);
      while(true)
      {
        for(int ps = 3; ps < ksize[0] + 2; ps++)
        {
          if(x2[ps] <= 0.0)
          {
            cor(x[ps], x[ps+1], y[ps], y[ps+1], ap, h[0], x1, ps, x2, ps);
          }
        }

        //1 - continue with the current estimates, 2 - recompute all intervals
        int kh;
        do
        {
          //interval with the best chance to contain a lower value
          int imin = array_minimum(x2, 3, ksize[0] - 1);
          // This keeps the best score, then turns imin into an absolute index.
          fs[0] = x2[imin + 3];
          imin += 3;
          // Shifts everything right to open slot imin+1 for the new sample. Candidates and scores
          // move with their intervals; the two intervals around the new point are rescored below.
          for(int il = ksize[0] + 2; il > imin; il--)
          {
            x[il + 1] = x[il];
            y[il + 1] = y[il];
            x1[il] = x1[il - 1];
            x2[il] = x2[il - 1];
          }

          double final_answer = x1[imin];
          xks[0] = final_answer;
          current[i] = final_answer;
          x[imin + 1] = final_answer;
          ksize[0]++;

          Point over0 = new Point(domain);
          copy_array(over0.x, current, current.length);
          // The new value is stored in the freed slot, keeping x and y sorted together.
          y[imin + 1] = yks[0] = task.f(over0);
          logger.log(new Result(n_of_points, over0, yks[0]));
          n_of_points++;
          evnum[0]++;

          //check if mathematical error occured
          if(Math.abs(yks[0]) > RMAXS)
          {
            size[0] = evnum[0];
            // This also restores the best coordinate in f_0's point before aborting.
            f_0.point.x[i] = current[i] = x_best[0];
            return(-1);
          }

          if(yks[0] < f_0.value)
          {
            f_0.value = yks[0];
            x_best[0] = xks[0];
            kh = 2;
            copy_array(f_0.point.x, current, current.length);
          }
          else
          {
            kh = 1;
          }

          if(evnum[0] >= civ1)
          {
            size[0] = evnum[0];
            current[i] = x_best[0];
            return(0);
          }

          fmax = Math.max(fmax, yks[0]);
          double fre = probability(x, 3, y, 3, f_0.value, xf, ap, x2, 3, ksize[0]);
          h[0] = calculate_yh(f_0.value, fmax);

          // The difference is effectively zero whenever the new sample just became the best. That
          // case always re-estimates the spread and recomputes every interval, and it skips the
          // probability stop.
          if(Math.abs(f_0.value - yks[0]) < Double.MIN_VALUE * 1000.0)
          {
            kh = 2;
            ap = wiener_process_parameter(x, 3, y, 3, ksize[0]) * 20.0;
          }
          else
          {
            if(fre >= 0.95)
            {
              size[0] = evnum[0];
              current[i] = x_best[0];
              return(0);
            }
            // Without local refinement, the spread is re-estimated each time the sample count is a
            // multiple of five.
            if(ksize[0] % 5 == 0 && local_count == 0)
            {
              kh = 2;
              ap = wiener_process_parameter(x, 3, y, 3, ksize[0]) * 20.0;
            }
          }

          //pad both ends of the sample
          double ext = extrapolate(x[3], x[4]);
          x[2] = ext;
          x[1] = ext;
          x[0] = ext;

          ext = extrapolate(x[ksize[0]+2], x[ksize[0]+1]);
          x[ksize[0]+3] = ext;
          x[ksize[0]+4] = ext;
          x[ksize[0]+5] = ext;

          y[2] = y[4];
          y[1] = y[4];
          y[0] = y[4];

          y[ksize[0]+3] = y[ksize[0]+1];
          y[ksize[0]+4] = y[ksize[0]+1];
          y[ksize[0]+5] = y[ksize[0]+1];

          //look for a narrow valley around the new point
          double span = a1*0.2;
          boolean curve_approximation = false;
          int ifg;
          // Slides a window of seven samples, ifg to ifg+6, near the new point. It matches y0 ≥ y1
          // ≥ y2 > y3 < y4 ≤ y5 ≤ y6, with the whole window at most 20% of the axis wide.
          for(ifg = Math.max(0, imin - 5); ifg < Math.min(ksize[0], imin + 2); ifg++) {
              if(!(y[ifg]<y[ifg+1]) && !(y[ifg+1]<y[ifg+2]) && !(y[ifg+2]<=y[ifg+3]) && !(y[ifg+3]>=y[ifg+4])
                  && !(y[ifg+4]>y[ifg+5]) && !(y[ifg+5]>y[ifg+6]) && x[ifg+6] - x[ifg] <= span) {
                  curve_approximation = true;
                  break;
              }
          }

          if(curve_approximation == true) {
            // Closes the window's six intervals so the global search stops sampling there, then
            // centres on the minimum at ifg+3.
            double_array_fill(x2, ifg, 6, 1.0);
            ifg += 3;
            local_count++;
            int err = local_optimization(evnum, x_best, f_0, ifg, xks, yks, x, y, fs,
                    i, ksize, h, fmax, civ1, b, xf, task, logger, current);
            // local_optimization returns 0 when the budget is spent and -1 on an oversized value;
            // either ends this search.
            if(err < 1) {
              size[0] = evnum[0];
              current[i] = x_best[0];
              return(err);
            }
            x[ifg] = xks[0];
            y[ifg] = yks[0];
            kh = 2;
          }

          if(kh == 2) {
            break;
          }

          // Rescores only the two intervals touching the new point. An interval is closed instead
          // when it is narrower than df, its left neighbour is closed, and the values rise.
          for(int in = imin; in < imin + 2; in++)
          {
            if(x[in + 1] - x[in] < df && x2[in - 1] > 0.0 && y[in] < y[in + 1])
            {
              x2[in] = 1.0;
            }
            else
            {
              cor(x[in], x[in+1], y[in], y[in+1], ap, h[0], x1, in, x2, in);
            }
          }
          unimodality(x2, x, y, imin + 1, df);
          unimodality(x2, x, y, imin, df);
        } while(kh == 1);
      }
    }

  //parabolic refinement around the sample point with index j
  private int local_optimization(int[] evnum, double[] x_best, Result f_0, int j, double[] xks, double[] yks,
      double[] x, double[] y, double[] fs, int i, int[] ksize, double[] h, double fmax, int civ1, double xtol,
      double ftol, Task task, ResultLogger logger, double[] current) {
    // Once set to 1, a missing neighbour is never again replaced by extrapolation.
    int fixed_ends = 0;
    int nloc = 0;
    double xprev = x[0];
    double xl = x[j - 1];
    double xm = x[j];
    double xr = x[j + 1];
    double fl = y[j - 1];
    double fm = y[j];
    double fr = y[j + 1];
    while (true) {
      double dfl = fl - fm;
      double dxl = xl - xm;
      // A flat or collapsed bracket cannot define a parabola, so the refinement ends normally.
      if (Math.abs(dfl) <= DM17 || Math.abs(dxl) <= DM17) {
        return 1;
      }
      double dfr = fl - fr;
      double dxr = xl - xr;
      double denom = 2.0 * (dfr / dfl - dxr / dxl);
      if (Math.abs(denom) <= DM17) {
        return 1;
      }
      // This is the vertex of the parabola through the three points. For (0,1), (1,0) and (2,1),
      // denom = -4 and the numerator is -4, giving 1.
      xks[0] = ((xl + xm) * dfr / dfl - (xl + xr) * dxr / dxl) / denom;
      double dm = xm - xks[0];
      double dl = xl - xks[0];
      //predicted value at the new point
      if (Math.abs(dl) < DM17) {
        fs[0] = fl;
      } else {
        // Predicts the value at the vertex from the parabola; the example above predicts fl -
        // dfl/q = 1 - 1 = 0.
        double q = 1.0 - dm / dl * (dm / dl);
        if (Math.abs(q) < DM17) {
          // When q is near zero, the prediction is capped rather than divided by a tiny number.
          fs[0] = dfl > Math.abs(q) * 1E06 ? fl - 100000.0 : fl - dfl / q;
        } else {
          fs[0] = fl - dfl / q;
        }
      }
      current[i] = xks[0];
      Point point = new Point(task.domain());
      copy_array(point.x, current, current.length);
      yks[0] = task.f(point);
      logger.log(new Result(n_of_points, point, yks[0]));
      n_of_points++;
      evnum[0]++;
      if (Math.abs(yks[0]) > RMAXS) {
        return -1;
      }
      if (yks[0] < f_0.value) {
        f_0.value = yks[0];
        x_best[0] = xks[0];
        copy_array(f_0.point.x, current, current.length);
        h[0] = calculate_yh(f_0.value, fmax);
      }
      if (evnum[0] >= civ1) {
        return 0;
      }
      double dx = Math.abs(xks[0] - xprev);
      int side = xks[0] > xm ? 2 : 1;
      fs[0] = Math.abs(fs[0] - yks[0]);
      // Stops when both the prediction error and the step are within tolerance, or when either is
      // below 1e-307. Here xtol receives b and ftol receives xf from extrk0.
      if (fs[0] <= ftol && dx <= xtol || fs[0] <= CM17 || dx <= CM17) {
        break;
      }
      // A lower value becomes the middle, and the old middle becomes the neighbour on the opposite
      // side. Otherwise the new point replaces the neighbour on its own side. At the sample ends,
      // the other neighbour is extrapolated until fixed_ends is set.
      if (yks[0] < fm) {
        if (side == 2) {
          xl = xm;
          fl = fm;
          xm = xks[0];
          fm = yks[0];
          if (j == ksize[0] + 2 && fixed_ends == 0) {
            xr = extrapolate(xm, xl);
            fr = fl;
          } else {
            fixed_ends = 1;
          }
        } else {
          xr = xm;
          fr = fm;
          xm = xks[0];
          fm = yks[0];
          if (j == 3 && fixed_ends == 0) {
            xl = extrapolate(xm, xr);
            fl = fr;
          } else {
            fixed_ends = 1;
          }
        }
      } else if (side == 2) {
        xr = xks[0];
        fr = yks[0];
        if (j == 3 && fixed_ends == 0) {
          xl = extrapolate(xm, xr);
          fl = fr;
        } else {
          fixed_ends = 1;
        }
      } else {
        xl = xks[0];
        fl = yks[0];
        if (j == ksize[0] + 2 && fixed_ends == 0) {
          xr = extrapolate(xm, xl);
          fr = fl;
        } else {
          fixed_ends = 1;
        }
      }
      xprev = xks[0];
    }
    return 1;
  }

    /**
     * Fills darr[i] through darr[i+length-1], working downwards.
     */
    protected void double_array_fill(double[] darr, int i, int length, double value) {

        while (length-- > 0) {
            darr[length + i] = value;
        }
    }

    protected void double_array_fill(double[] darr, int length, double value) {
        while (length-- > 0) {
            darr[length] = value;
        }
    }

    protected void copy_array(double[] dest, double[]source, int length) {
        while (length-- > 0) {
            dest[length] = source[length];
        }
    }

    /**
     * Returns the offset of the largest value from start_at. Ties keep the highest offset: for
     * [2,5,5] it returns 2.
     */
    protected int array_maximum(double[] darr, int start_at, int length) {

        length--;
        double iMax = darr[length+start_at];
        int index = length;
        while (length-- > 0) {
            if (darr[length+start_at] > iMax) {
                iMax = darr[length+start_at];
                index = length;
            }
        }
        return index;
    }

    /**
     * Same as array_maximum but for the smallest value, with ties also kept at the highest offset.
     */
    protected int array_minimum(double[] darr, int start_at, int length) {
        length--;
        double iMin = darr[length+start_at];
        int index = length;
        while (length-- > 0) {
            if (darr[length+start_at] < iMin) {
                iMin = darr[length+start_at];
                index = length;
            }
        }
        return index;
    }
}
