/*
 * Scatter-plots each result's objective value against one coordinate of its point. The coordinate
 * is chosen in a combo box that prepare fills with the domain's dimension names. Selecting another
 * entry, or a log start, rebuilds the chart with a new Provider, which also starts an empty point
 * cache. The provider shows at most 500 dots: past that it samples the repository evenly, and it
 * adds new results only when the count is a multiple of 50. The synchronized methods serialize
 * chart rebuilds with incoming results.
 */
package lt.allerex.gmj.analysis;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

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
import lt.selmera.chart.chart2D.ChartPointSeries;
import lt.selmera.chart.chart2D.Dot;
import lt.selmera.chart.chart2D.DotSeries;
import lt.selmera.swing.JChartPanel;

/**
 * A frame showing 2D projection of whole progress.
 */
public class Projection extends ResultFrame
{
	protected Chart2D chart;
	protected int projection = 0;

	protected ChartPointSeries	series = null;
	protected JComboBox projectionChoice;
	
	private Provider provider;

	class Provider extends AbstractChartPointProvider
	{
		/**
		 * Slot i holds display point i and is filled lazily by point().
		 */
		ChartPoint dotCache[] = new ChartPoint[500];
		
		public int pointCount() {
			int c = results.resultCount();
			return (c > 500)? 500 : c ;
		}

		public ChartPoint point(int i) {
			int c = results.resultCount();
			// With 2000 results, display index 100 maps to result 100*2000/500 = 400; with 500 or
			// fewer the index is used directly.
			int i2 = ( (c > 500)? (i * c /500) : i);
			if (dotCache[i] == null)
				dotCache[i] = pointFromResult(results.resultAt(i2));
			return dotCache[i];
		}
		public void newResult(Result result)
		{
			int c = results.resultCount();
			// Below 500 results every new result is drawn; from then on only at counts such as 550
			// or 600.
			if ((c < 500) || ((c%50) == 0) ) {
				ChartPoint point = pointFromResult(result);
				if (point.registerOn(series)) {
					firePointsChanged();
				}
				// The new point overwrites a random cache slot, so later calls to point() show it
				// in place of an older sample instead of at a fixed index.
				dotCache[(int)(Math.random() * 500)] = point;
				firePointAdded(point);
			}
		}

		protected ChartPoint pointFromResult(final Result result)
		{
			// x is the result's coordinate at the current projection index, so projection must be
			// below the point's dimension count.
			return  new Dot(new Double(result.point.x[projection]), new Double(result.value)) {
				public String tip(ChartPointSeries series) {
					return  " ("+series.xMapper.formatKey(xValue())+
								", "+series.yMapper.formatKey(yValue())+
								") ";
				}
			};

		}
	}

	/**
	 * Setup chart according to currently selected parameters
	 */
	protected synchronized void setupChart()
	{
		provider = new Provider();

		MathAxisMapper Ym = new MathAxisMapper();
		MathAxisMapper Xm = new MathAxisMapper();
		Axis2DX axisX = new Axis2DX(Xm);
		Axis2DY axisY = new Axis2DY(Ym);
		series = new DotSeries(provider, axisX, axisY);
		
		Grid grid = new Grid(axisX, axisY);		

		axisY.setLabel("f(x)");
		axisX.setLabel(results.task().domain().dimensions()[projection]);

		Ym.range.setRange( results.minValue(), results.maxValue());
		Xm.range.setRange( results.task().domain().min[projection] , results.task().domain().max[projection]);

		chart.reset();
		chart.setLAxis(axisY);
		chart.setXAxis(axisX);
		chart.setObjects(new ChartObject[] {grid, axisX, axisY, series});
		chart.invalidate();
	}
	
	public synchronized void prepare(ResultRepository log)
	{
		// results must be set first: adding the first name to the empty combo box selects it and
		// fires the listener, which calls setupChart.
		super.prepare(log);
		String s[] = log.task().domain().dimensions();
		for (int i = 0; i < s.length; i++)
			projectionChoice.addItem(s[i]);
		
		setupChart();
		show();

		log.addObserver(this);
	}
	
	public synchronized void newResult(ResultRepository log) {
		provider.newResult(log.lastResult());
	}
	public void newProgressResult(ResultRepository log) {
	}
	public void finalResult(ResultRepository log) {
	}
	
	public synchronized void logStarted(ResultRepository log)
	{
		setupChart();
	}
	
	
	public Projection ()
	{
		super("Projection");
		chart = new Chart2D();
		getContentPane().add("Center", new JChartPanel(chart));
		
		projectionChoice = new JComboBox();
		getContentPane().add("South", projectionChoice);
		
		projectionChoice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The selected index equals the dimension index because prepare adds the names in
				// dimension order.
				projection = projectionChoice.getSelectedIndex();
				setupChart();
			}
		});

	}

}
