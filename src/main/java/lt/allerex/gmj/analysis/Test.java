/*
 * Shows a window with one chart that plots the task's g against V, together with a curve made by
 * running the channel Model with the parameters of the latest result point. prepare builds the
 * chart and then subscribes to the repository. Each progress or final result reruns the model for
 * the fitted curve, and the measured series stays as it was built. newResult does nothing.
 */
package lt.allerex.gmj.analysis;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.tasks.Model;
import lt.allerex.gmj.tasks.ModelTask;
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

public class Test extends ResultFrame {
	protected Chart2D chart = new Chart2D();
	protected ConnectedSeries series;

	/**
	 * Plots the task's own data: point i pairs task.v[i] with task.g[i], and the count comes from
	 * v, so g must be at least as long.
	 */
	class Provider extends AbstractChartPointProvider{
		ModelTask task;
		
		public void newResult(ResultRepository result) {
			task = (ModelTask) result.task();
		}
		
		@Override
		public ChartPoint point(int i) {
			return new InvisibleDot(task.v[i], task.g[i]);
		}
		@Override
		public int pointCount() {
			return task.v.length;
		}
	}
	
	/**
	 * Plots the simulated curve: r[0] holds voltages and r[1] mean conductances, as returned by
	 * Model.Run, so both rows have the same length.
	 */
	class Provider1 extends AbstractChartPointProvider{
		double[][] r;
		
		public void newResult(ResultRepository result) {
			ModelTask task = (ModelTask) result.task();
			Model m = new Model();
			Point pt = result.lastResult().point;
			// Before the first result the fit starts from the domain's default point.
			if (pt == null) pt = task.domain().defaultPoint;
			// Coordinates 0–3 set gc, go, a and v0 of gate A and coordinates 4–7 set the same for
			// gate B, so the point must have at least eight coordinates.
			m.getProperties().getA().setGc(pt.x[0]);
			m.getProperties().getA().setGo(pt.x[1]);
			m.getProperties().getA().setA(pt.x[2]);
			m.getProperties().getA().setV0(pt.x[3]);
			m.getProperties().getB().setGc(pt.x[4]);
			m.getProperties().getB().setGo(pt.x[5]);
			m.getProperties().getB().setA(pt.x[6]);
			m.getProperties().getB().setV0(pt.x[7]);
			// The task's x becomes the number of simulated channels.
			m.getProperties().setX(task.x);
			// Gate switching draws random numbers, so every rerun with the same point gives a
			// slightly different curve.
			r = m.Run();
			// Tells the series its points changed so the chart can redraw the new curve.
			firePointsChanged();
		}
		
		@Override
		public ChartPoint point(int i) {
			return new InvisibleDot(r[0][i], r[1][i]);
		}
		@Override
		public int pointCount() {
			return r[0].length;
		}
	}	
	
	protected Provider provider;
	protected Provider1 fit;
	
	public Test() {
		super("Test");
		getContentPane().add("Center", new JChartPanel(chart));
	}

	@Override
	public void finalResult(ResultRepository ir) {
		// A final result redraws the fit exactly as a progress result does.
		newProgressResult(ir);
	}

	/**
	 * The model's curve is run again for the best point so far. Requires setupChart to have
	 * created fit.
	 */
	@Override
	public void newProgressResult(ResultRepository ir) {
		fit.newResult(ir);
	}

	@Override
	public void newResult(ResultRepository ir) {
	}

	@Override
	public void prepare(ResultRepository ir) {
		super.prepare(ir);
		// The chart and fit are built before this window is registered as an observer, because
		// newProgressResult dereferences fit.
		setupChart();
		show();
		ir.addObserver(this);
	}

	protected void setupChart() {
		provider = new Provider();
		provider.newResult(results);
		// fit keeps the same provider that the series draws, so later newProgressResult calls
		// update the visible curve.
		Provider1 p1 = fit = new Provider1();
		p1.newResult(results);
		
		MathAxisMapper mapperY = new MathAxisMapper();
		MathAxisMapper mapperX = new MathAxisMapper();

		Axis2DX x = new Axis2DX(mapperX);
		Axis2DY y = new Axis2DY(mapperY);
		// Both series share the same axes, so measured and simulated curves are drawn on one
		// scale.
		series = new ConnectedSeries(provider, x, y);
		ConnectedSeries series1 = new ConnectedSeries(p1, x, y);
		Grid grid = new Grid(x, y);

		y.setLabel("g");
		x.setLabel("V");

		// Ranges are fixed at g 0 to 1 and V -120 to 120 and are not fitted to the data.
		mapperY.range.setRange(0, 1);
		mapperX.range.setRange(-120, 120);
		
		chart.reset();
		chart.setLAxis(y);
		chart.setXAxis(x);
		chart.setObjects(new ChartObject[] { grid, x, y, series, series1 });
		chart.invalidate();
	}
}
