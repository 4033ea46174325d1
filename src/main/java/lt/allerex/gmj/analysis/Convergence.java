/*
 * Plots the objective value against iteration number for one run as a connected line. prepare
 * stores the repository, builds the chart with a new Provider and registers this frame as an
 * observer. After that, each progress result and the final result append the repository's last
 * result, and ordinary results are ignored. The provider's first point is a fixed dot at iteration
 * 0 with the run's maximum value, so the line starts at the top-left of the plotted range.
 */
package lt.allerex.gmj.analysis;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultRepository;
import lt.selmera.chart.ChartObject;
import lt.selmera.chart.Grid;
import lt.selmera.chart.MathAxisMapper;
import lt.selmera.chart.chart2D.AbstractChartPointProvider;
import lt.selmera.chart.chart2D.Axis2DX;
import lt.selmera.chart.chart2D.Axis2DY;
import lt.selmera.chart.chart2D.Chart2D;
import lt.selmera.chart.chart2D.ChartPoint;
import lt.selmera.chart.chart2D.ConnectedSeries;
import lt.selmera.chart.chart2D.InvisibleDot;
import lt.selmera.swing.JChartPanel;

/**
 * Displays convergence for a single optimisation run.
 */
public class Convergence extends ResultFrame
{
	protected Chart2D chart = new Chart2D();
	protected ConnectedSeries series;
	
	protected Provider provider;

	public Convergence ()
	{
		super("Convergence");
		getContentPane().add("Center", new JChartPanel(chart));
	}

	class Provider extends AbstractChartPointProvider
	{
		public void newResult(Result result)
		{
			ChartPoint point = pointFromResult(result);
			if (point.registerOn(series)) {
				firePointsChanged();
			}
			firePointAdded(point);
		}

		/**
		 * Index 0 is the synthetic start dot, so index i maps to progress result i-1; with 3
		 * progress results pointCount is 4 and point(3) reads progressResultAt(2).
		 */
		public ChartPoint point(int i) {
			return  ( (i == 0)?
					  new InvisibleDot(new Double(0), new Double(results.maxValue())) :
					  pointFromResult(results.progressResultAt(i-1)));

		}
		public int pointCount() {
			return  results.progressResultCount() + 1;
		}
		protected ChartPoint pointFromResult(Result result)
		{
			return  new InvisibleDot(new Double(result.iteration), new Double(result.value));
		}
	}

	/**
	 * The final result goes through the progress path and is added as one more point.
	 */
	public void finalResult(ResultRepository log) {
		newProgressResult(log);
	}
	
	public void newResult(ResultRepository log) {
	}

	public void newProgressResult(ResultRepository log)
	{
		provider.newResult(log.lastResult());
	}
	
	public void prepare(ResultRepository log)
	{
		super.prepare(log);
		
		setupChart();
		show();
		
		log.addObserver(this);
	}
	
	
	protected void setupChart()
	{
		provider = new Provider();
		
		MathAxisMapper Ym = new MathAxisMapper();
		MathAxisMapper Xm = new MathAxisMapper();
		Axis2DX axisX = new Axis2DX(Xm);
		Axis2DY axisY = new Axis2DY(Ym);
		series = new ConnectedSeries(provider, axisX, axisY);
		
		Grid grid = new Grid(axisX, axisY);		

		axisY.setLabel("f(x)");
		axisX.setLabel("Iteration");

		// Both axis ranges are fixed at setup from the repository's min and max values and the
		// method's iteration count.
		Ym.range.setRange( results.minValue(), results.maxValue());
		Xm.range.setRange(0, results.method().iterations());

		chart.reset();
		chart.setLAxis(axisY);
		chart.setXAxis(axisX);
		chart.setObjects(new ChartObject[] {grid, axisX, axisY, series});
		chart.invalidate();
	}
}
