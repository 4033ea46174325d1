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
 * Plots the objective value of each progress result and the final result against its iteration.
 */
public class Convergence extends ResultFrame
{
	public Convergence()
	{
		super("Convergence");

		// Field initializers run before this line, so chart is already non-null here.
		getContentPane().add("Center", new JChartPanel(chart));
	}
	
	/**
	 * Is called when the final Result has been generated.
	 */
	public void finalResult(ResultRepository resultRep)
	{
		// The final result is added as one more point, the same way a progress result is.
		newProgressResult(resultRep);
	}
	
	/**
	 * Is called when a ProgressResult has been generated.
	 */
	public void newProgressResult(ResultRepository resultRep)
	{
		provider.newResult(resultRep.lastResult());
	}
	
	/**
	 * Is called when a Result has been generated.
	 */
	public void newResult(ResultRepository resultRep)
	{
		// empty method
	}
	
	/**
	 * Sets up the chart, shows the frame and registers it as an observer.
	 * 
	 * @param resultRep source for results. 
	 */
	public void prepare(ResultRepository resultRep)
	{
		super.prepare(resultRep);
		setupChart();
		show();
		// setupChart creates provider, and newProgressResult uses it. The chart must therefore be
		// built before this frame starts observing.
		resultRep.addObserver(this);
	}

	// ----------- GUI STUFF ------------
	
	protected Chart2D chart = new Chart2D();
	protected ConnectedSeries series;
	
	
	// ----------- CHART STUFF -----------
		
	protected void setupChart(){
		provider = new Provider();
				
		//create axis.
		MathAxisMapper yAxisMapper = new MathAxisMapper();
		MathAxisMapper xAxisMapper = new MathAxisMapper();

		Axis2DX x = new Axis2DX(xAxisMapper);
		Axis2DY y = new Axis2DY(yAxisMapper);
		
		//series uses these axis
		series = new ConnectedSeries(provider, x, y);
		
		//grid uses these axis.
		Grid grid = new Grid(x,y);
		
		// some labels for the axis
		y.setLabel("f(x)");
		x.setLabel("Iteration");
		
		// init ranges
		yAxisMapper.range.setRange(results.minValue(), results.maxValue());
		// The x axis spans 0 to the method's iteration count. The y axis spans results' min to max
		// value.
		xAxisMapper.range.setRange(0d, results.method().iterations());
		
		// setup chart
		chart.reset();
		
		chart.setLAxis(y);
		chart.setXAxis(x);
		chart.setObjects(new ChartObject[] { grid, x, y, series });
		chart.invalidate();
	}
	protected Provider provider;
	
	class Provider extends AbstractChartPointProvider
	{
		//Called for each new progress or final result
		public void newResult(Result result){
			ChartPoint p = pointFromResult(result);
			if (p.registerOn(series))
				firePointsChanged();
           
			firePointAdded(p); //changes display
		}

		//<editor-fold defaultstate="collapsed" desc="ChartPointProvider impl.">
		public ChartPoint point(int index)
		{
			// Index 0 is an invisible dot at (0, maxValue), so the line starts at the top left.
			// Index k maps to progress result k-1.
			if (index == 0)
				return new InvisibleDot(new Double(0), new Double(results.maxValue()));
			else
				return pointFromResult(results.progressResultAt(index-1));
		}
		
		public int pointCount()
		{
			// +1 because of the first dummy 0@maxValue
			return results.progressResultCount() + 1;
		}
		//</editor-fold>

		protected ChartPoint pointFromResult(Result res){
			// A point is (iteration, value). For example, iteration 12 with value 3.5 gives the
			// dot (12, 3.5).
			return new InvisibleDot(new Double(res.iteration), new Double(res.value));
		}
	}
}
