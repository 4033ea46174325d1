/*
 * Picks each new trial point by drawing random candidates and keeping the one with the lowest
 * score against all logged evaluations, after first evaluating initialPoints LPPoint points. run
 * evaluates and logs each point, mig2f2 draws and ranks the candidates, and fiap1 scores one
 * candidate from history. The current field carries the runner-up candidate from one mig2f2 call
 * into the next, and phase records whether it has been drawn yet in this run.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class Bayes extends IPMethodBase
{
	private static final int NOT_SEC_POINT = 0;
	private static final int SEC_POINT = 1;
	private static final int MIN_SAMPLES = 10;
	private static final int MAX_SAMPLES = 50;
	private static final double MIN_GAP = 1e-6;  
	private static final double REL_TOLERANCE = 1e-14;
	private static final double MAX_VALUE = Double.MAX_VALUE/2;

	private Point current, candidate;
	private int phase;

	public Bayes()
	{
		super();
		iterations = 100;
		initialPoints = 5;
	}

	/**
	 * Returns minus the smallest ratio of squared distance to (value − fk) over history entries
	 * 0..row-1, where fk sits just below the best value, so the lowest score goes to the candidate
	 * farthest from points with low values.
	 */
	private double fiap1(Point x, ResultLogger history, double ck_2, Result x_m, int row)
	{
		double ck = history.logAt(NOT_SEC_POINT).value; 
		double x_m_f = x_m.value;
		double fk = x_m_f - Math.max(MIN_GAP, REL_TOLERANCE*Math.abs(x_m_f));
		double minLeft = Math.min(MAX_VALUE, MAX_VALUE/(ck - fk));
		for(int i=0;i<row;i++)
		{
			Result xof = history.logAt(i);
			double xdistance = x.distance(xof.point);
			xdistance *= xdistance;
			double cv2 = xof.value - fk;
			double fip1 = Math.min(MAX_VALUE, cv2*minLeft);  
			if (xdistance<fip1)
			{
				minLeft = xdistance / cv2;
				// Exits early once the score reaches ck_2: minLeft only shrinks, so scanning
				// further could only raise the score.
				if (minLeft <= -ck_2) return -minLeft; 
			}
		}
		return -minLeft;
	}

	/**
	 * Draws MAX_ITERATION times dimensions candidates, with MAX_ITERATION being row clamped to
	 * 10..50. For example, row 5 in 2 dimensions gives 10×2 = 20 draws, or 19 on the first call
	 * because the initial current point uses one. x_m keeps the lowest score and is returned.
	 */
	private Point mig2f2(ResultLogger history,Task task,Result x_p,int row)
	{
		Point x_m = null;	
		double ck_2 = 0;
		double fi12 = 0;
		double veryCurrent, extremeCurrent;
		Domain domain = task.domain();
		int MAX_ITERATION = Math.min(MAX_SAMPLES,Math.max(MIN_SAMPLES,row));
		int limit = MAX_ITERATION*domain.dimensions().length;
		
		// The first call picks an initial random point and uses up one sample
		if (phase == NOT_SEC_POINT) {
			current =  new RandomPoint(domain);
			phase = SEC_POINT;
			limit--;
		}

		veryCurrent = fiap1(current,history,ck_2,x_p,row);
		for(int i=0;i<limit;++i)
		{
			candidate = new RandomPoint(domain);
			extremeCurrent = fiap1(candidate,history,ck_2,x_p,row);
			// The first candidate is ordered against current; after that, ck_2 always equals
			// veryCurrent, the runner-up score.
			if (i==0)
			{
				if (extremeCurrent >= veryCurrent)
				{
					x_m = current;
					current = candidate;
					fi12 = veryCurrent;
					veryCurrent = extremeCurrent;
					ck_2 = extremeCurrent;
				}
				else
				{
					x_m = candidate;
					fi12 = extremeCurrent;
					ck_2 = veryCurrent;
				}
			} else if (extremeCurrent < veryCurrent)
			{
				if (extremeCurrent < fi12)
				{
					current = x_m;
					x_m = candidate;
					veryCurrent = fi12;
					ck_2 = fi12;
					fi12 = extremeCurrent;
				}
				else
				{
					current = candidate;
					veryCurrent = extremeCurrent;
					ck_2 = extremeCurrent;
				}
			}
		}
		return x_m;
	}

	/**
	 * Logs every evaluation in order so that the history index equals row, which fiap1 depends on,
	 * and returns the lowest-valued result.
	 */
	public Result run(ResultLogger history,Task task)
	{
		Result x_p, x_i;
		int row;

		Domain domain = task.domain();
		x_p = new Result();
		phase = NOT_SEC_POINT;
		for(int i=0;i<initialPoints;++i)
		{
			Point point = new LPPoint(domain, i);
			x_i = new Result(i, point, task.f(point));
			history.log(x_i);
			if (x_i.value < x_p.value) x_p = x_i;
		}
		for(row = initialPoints; row < iterations; ++row)
		{
			Point x_m = mig2f2(history,task,x_p,row);
			x_i = new Result(row, x_m, task.f(x_m));
			history.log(x_i);
			if (x_i.value < x_p.value) x_p = x_i;
		}
		return x_p;
	}
}
