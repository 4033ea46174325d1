/*
 * Scatter-plots each result's function value against one coordinate of its point, picked from a
 * combo box that lists the domain's dimensions. prepare fills the combo box, builds the chart and
 * then subscribes to the repository. Choosing another coordinate or a new log start rebuilds the
 * chart, and each rebuild makes a new Provider, so the dot cache starts empty for the new
 * coordinate. setupChart and newResult are synchronized on the frame, so a result is never handed
 * to a provider while it is being replaced. Progress and final results are ignored.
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

public class Projection extends ResultFrame {
    protected Chart2D chart;

    protected int projection = 0;

    protected ChartPointSeries series = null;

    protected JComboBox projectionChoice;

/**
 * Shows at most 500 points. With more results, display index i samples result i * count / 500, so
 * with 2000 results point(3) reads result 12.
 */
class Provider extends AbstractChartPointProvider {

    public int pointCount() {
        int count = results.resultCount();
        if (count > 500) return 500;
        else return count;
    }

    public ChartPoint point(int index) {
        int res_index = index;
        int count = results.resultCount();
        if (count > 500) res_index = res_index * count/500;

        // Points are built lazily and cached by display index, not by result index.
        if (dotCache[index] == null)
            dotCache[index] = pointFromResult(results.resultAt(res_index));
        return dotCache[index];
    }

    public void newResult(Result res) {
        int count = results.resultCount();
        // Below 500 results every new one is drawn; beyond that only every fiftieth count is. The
        // new dot also overwrites a randomly picked cache slot, and point then returns it for that
        // index.
        if (count < 500 || count % 50 == 0) {
            ChartPoint dot = pointFromResult(res); 
            if (dot.registerOn(series)) firePointsChanged();
            dotCache[(int)(Math.random() * 500)] = dot;
            firePointAdded(dot);
        }
    }

    protected ChartPoint pointFromResult(Result res) {
        // The dot's x is the selected coordinate of the result's point, and its tooltip shows both
        // values formatted by the series' axis mappers.
        return new Dot(new Double(res.point.x[projection]), new Double(res.value)){
            public String tip(ChartPointSeries s) {
                return " ("
                        +s.xMapper.formatKey(xValue()) + ", "
                        +s.yMapper.formatKey(yValue()) + ") ";
            }
        };
    }

    ChartPoint[] dotCache = new ChartPoint[500];
}

private Provider provider;

protected synchronized void setupChart() {
    provider = new Provider();
    MathAxisMapper y = new MathAxisMapper();
    MathAxisMapper x = new MathAxisMapper();
    Axis2DX ax = new Axis2DX(x);
    Axis2DY ay = new Axis2DY(y);

    series = new DotSeries(provider, ax, ay);
    
    Grid g = new Grid(ax, ay);

    ay.setLabel("f(x)");
    // The axis label and x range come from the selected dimension's name and from the domain's
    // bounds for that dimension.
    ax.setLabel(super.results.task().domain().dimensions()[projection]);
    
    y.range.setRange(super.results.minValue(), super.results.maxValue());
    x.range.setRange(super.results.task().domain().min[projection],
                     super.results.task().domain().max[projection]);

    chart.reset();
    chart.setLAxis(ay);
    chart.setXAxis(ax);
    chart.setObjects(new ChartObject[] {g, ax, ay, series});
    chart.invalidate();
}

public synchronized void prepare(ResultRepository rr) {
    super.prepare(rr);
    String[] dims = rr.task().domain().dimensions();
    for (int i = 0; i < dims.length; i++) projectionChoice.addItem(dims[i]);
    setupChart();
    show();
    rr.addObserver(this);
}   

public synchronized void newResult(ResultRepository rr) {
    provider.newResult(rr.lastResult());
}

public void newProgressResult(ResultRepository rr) {}
public void finalResult(ResultRepository rr) {}

public synchronized void logStarted(ResultRepository rr) {
    setupChart();
}

public Projection() {
    super("Projection");
    chart = new Chart2D();
    getContentPane().add("Center", new JChartPanel(chart));
    projectionChoice = new JComboBox();
    getContentPane().add("South", projectionChoice);
    projectionChoice.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ie) {
            projection = projectionChoice.getSelectedIndex();
            setupChart();
        }
    });
}

private static final long serialVersionUID = 1L;    
}
