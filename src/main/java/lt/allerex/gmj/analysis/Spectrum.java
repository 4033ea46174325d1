/*
 * Draws a density map of objective values against either iteration number or one coordinate. The
 * choice is made in a combo box where entry 0 is "Iteration" and entry k is dimension k-1.
 * setupChart rebuilds the frequency matrix and replays every stored result into it. After that,
 * each new result is added as it arrives, and the view is refreshed every iterationStep iterations
 * and at the final result. A log start clears the matrix.
 */
package lt.allerex.gmj.analysis;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultRepository;
import lt.selmera.chart.ChartObject;
import lt.selmera.chart.Grid;
import lt.selmera.chart.MathAxisMapper;
import lt.selmera.chart.chart2D.Axis2DX;
import lt.selmera.chart.chart2D.Axis2DY;
import lt.selmera.chart.chart2D.Chart2D;
import lt.selmera.chart.chart2D.DensityMap;
import lt.selmera.swing.JChartPanel;

/**
 * Displays "spectrum" for a single optimisation run.
 */
public class Spectrum extends ResultFrame
{
	protected Chart2D chart ;
	
	protected int iterationStep;
	protected int iterationGrid;

	protected FrequencyMatrix spectrum;
	protected ChartObject spectrumSeries;

	protected JComboBox projectionChoice;
	protected int projection = 0;
	

	protected void setupChart()
	{
		Vector xLabels = new Vector();
		
		MathAxisMapper Ym = new MathAxisMapper();
		MathAxisMapper Xm = new MathAxisMapper();
		Axis2DX axisX = new Axis2DX(Xm);
		Axis2DY axisY = new Axis2DY(Ym);

		Grid grid = new Grid(axisX, axisY);
		grid.setFillColor(null);
		
		// A new matrix is created, so earlier counts are dropped and then restored by the replay
		// loop below.
		spectrum = new FrequencyMatrix(iterationGrid, 60, Xm, Ym);
		spectrumSeries = new DensityMap(null, spectrum);
			
		axisY.setLabel("f(x)");
		Ym.range.setRange( results.minValue(), results.maxValue());
		if (projection == 0) {
			axisX.setLabel("Iteration");
			Xm.range.setRange(0, results.method().iterations());
		} else {
			// The combo index minus one gives the dimension index, because entry 0 is Iteration.
			axisX.setLabel(results.task().domain().dimensions()[projection - 1]);
			Xm.range.setRange( results.task().domain().min[projection - 1] , results.task().domain().max[projection - 1]);
		}

		chart.reset();
		chart.setLAxis(axisY);
		chart.setXAxis(axisX);
		chart.setObjects(new ChartObject[] {axisX, axisY, spectrumSeries, grid});
		
		for (int i = 0; i < results.resultCount(); i++) {
			Result res = results.resultAt(i);
			if (projection == 0)
				spectrum.addPoint(new Double(res.iteration), new Double(res.value));
			else
				spectrum.addPoint(new Double(res.point.x[projection - 1]), new Double(res.value));
		}
		spectrum.refresh();
		chart.invalidate();
	}
	
	
	public void newResult(ResultRepository log)
	{
		Result res = results.lastResult();
		if (projection == 0)
			spectrum.addPoint(new Double(res.iteration), new Double(res.value));
		else
			spectrum.addPoint(new Double(res.point.x[projection - 1]), new Double(res.value));

		// Points are counted on every result, but they are only redrawn on iterations that are
		// multiples of iterationStep, or at finalResult.
		if (results.lastResult().iteration % iterationStep == 0)
			updateView();
	}

	public void newProgressResult(ResultRepository log)
	{
	}
	
	public void finalResult(ResultRepository log)
	{
		updateView();
	}
	
	protected void updateView()
	{
		spectrum.refresh();
		chart.invalidate();
	}

	public void prepare(ResultRepository log)
	{
		super.prepare(log);
		
		// With 1000 iterations the grid is 1000/5+1 = 201, capped to 100, and the step is
		// (1000/100)*5 = 50; with 3 iterations the grid is 1 and the step is 15.
		iterationGrid = log.method().iterations() / 5 + 1;
		if (iterationGrid > 100)
			iterationGrid = 100;
		iterationStep = (log.method().iterations() / iterationGrid) * 5;
		// Zero iterations give a step of 0, which is raised to 1 so the modulo in newResult never
		// divides by zero.
		if (iterationStep < 1)
			iterationStep = 1;
		
		// Order must match how projection is decoded: "Iteration" first, then the dimensions in
		// order. Adding the first item fires the listener, so results must already be set.
		projectionChoice.addItem("Iteration");
		String s[] = log.task().domain().dimensions();
		for (int i = 0; i < s.length; i++)
			projectionChoice.addItem(s[i]);
		
		setupChart();
		show();
		
		log.addObserver(this);
	}

	public void logStarted(ResultRepository log)
	{
		// Only the counts are cleared; the axes and projection stay as they are until the next
		// setupChart.
		spectrum.clear();
		chart.invalidate();
	}
	
	public Spectrum ()
	{
		super("Spectrum");
		chart = new Chart2D();
		getContentPane().add("Center", new JChartPanel(chart));
		
		projectionChoice = new JComboBox();
		getContentPane().add("South", projectionChoice);
		
		projectionChoice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				projection = projectionChoice.getSelectedIndex();
				setupChart();
			}
		});
	}
}
