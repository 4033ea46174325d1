package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Point;

import lt.selmera.chart.AbstractChartObject;
import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.Chart;
import lt.selmera.chart.PlainMapper;

/**
 * Base for series whose points come from a ChartPointProvider. Each raw x and y value goes through
 * its axis mapper, then the plain mapper, then the chart's projector to reach pixels. The series
 * listens to its provider only while it is attached to a chart.
 */
public abstract class ChartPointSeries extends AbstractChartObject implements ChartPointProvider.Listener {

  public final AxisMapper yMapper;
  public final AxisMapper xMapper;
  public final PlainMapper mapper;
  protected ChartPointProvider provider;

  public ChartPointSeries( ChartPointProvider provider, PlainMapper mapper, AxisMapper xAxis, AxisMapper yAxis ) {
    this.provider = provider;
    this.mapper = mapper;
    this.xMapper = xAxis;
    this.yMapper = yAxis;
  }

  public ChartPointSeries( ChartPointProvider provider, Axis2D xAxis, Axis2D yAxis ) {
    // Uses a new PlainMapper2D together with the axes' own mappers.
    this( provider, new PlainMapper2D(), xAxis.mapper, yAxis.mapper );
  }

  public abstract void draw( Graphics g );

  public void pointAdded( ChartPointProvider provider, ChartPoint cPoint ) {
    // A new point only refreshes the chart, while a changed point set invalidates it; DotSeries
    // and ConnectedSeries override this choice.
    chart().refresh();
  }

  public void pointsChanged( ChartPointProvider provider ) {
    chart().invalidate();
  }

  public void setChart( Chart chart ) {
    // Detaching removes the listener, so only a series attached to a chart gets point events.
    if ( chart == null ) provider.removeListener( this );
    else provider.addListener( this );
    super.setChart( chart );
  }

  public String tipAt( Point p ) {
    String tip = null;
    // Returns the tip of the first point in provider order that gives a non-null tip at p.
    for ( int i = 0; i < provider.pointCount() && tip == null; i++ ) {
      ChartPoint chartPoint = provider.point( i );
      tip = chartPoint.tipAt( this, p );
    }
    return tip;
  }
}
