/*
 * Draws the best function value reported at each progress step against the iteration number, as a
 * line chart in its own window. prepare runs the parent's prepare, builds the chart and only then
 * registers the frame as an observer of the repository. setupChart is what creates the Provider,
 * so newProgressResult and finalResult, which both pass the repository's last result to it, must
 * not run before prepare. Results passed to newResult are ignored.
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

public class Convergence extends ResultFrame {
    private static final long serialVersionUID = 1L;
    
    protected Chart2D       chart    = new Chart2D();
    protected ConnectedSeries series;
    protected Provider provider;

/**
 * Supplies the series' points. Index 0 is an invisible anchor at (0, maxValue), and index i maps
 * to progress result i-1. With three progress results, pointCount is 4 and point(2) reads
 * progressResultAt(1).
 */
class Provider extends AbstractChartPointProvider {        
    public void newResult(Result res) {
        ChartPoint dot = pointFromResult(res); 
        // When registerOn returns true, a points-changed event is fired before the point-added
        // one.
        if (dot.registerOn(series)) firePointsChanged();
        firePointAdded(dot);
    }

    public ChartPoint point(int index) {
        if (index == 0) return new InvisibleDot(new Double(0), new Double(results.maxValue()));
        return pointFromResult(results.progressResultAt(index-1));
    }

    public int pointCount() {
        return 1 + results.progressResultCount();
    }

    protected ChartPoint pointFromResult(Result res) {
        return new InvisibleDot(new Double(res.iteration), new Double(res.value));
    }
}


    public Convergence() {
        super("Konvergavimas");
        getContentPane().add("Center", new JChartPanel(chart));
    }
    
    public void finalResult(ResultRepository rr) {
        newProgressResult(rr);
    }

    public void newProgressResult(ResultRepository rr) {
        provider.newResult(rr.lastResult());
    }

    public void newResult(ResultRepository rr) {
    }

    public void prepare(ResultRepository rr) {
        super.prepare(rr);
        setupChart();
        show();
        rr.addObserver(this);
    }

    protected void setupChart() {
        provider = new Provider();
        
        MathAxisMapper y = new MathAxisMapper();
        MathAxisMapper x = new MathAxisMapper();
        
        Axis2DX ax = new Axis2DX(x);
        Axis2DY ay = new Axis2DY(y);
        
        series = new ConnectedSeries(provider, ax, ay);
        Grid g = new Grid(ax, ay);
        
        ay.setLabel("f(x)");
        ax.setLabel("Iteracijos");
        
        // Both ranges are fixed before any point arrives: y spans the repository's min and max
        // values, and x runs from 0 to the method's iteration count.
        y.range.setRange(super.results.minValue(), super.results.maxValue());
        x.range.setRange(0, super.results.method().iterations());

        chart.reset();
        chart.setLAxis(ay);
        chart.setXAxis(ax);
        chart.setObjects(new ChartObject[] {g, ax, ay, series});
        chart.invalidate();
    }
}
