package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Rectangle;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.PlainMapper;

/**
 * Draws a series by asking each of its provider's points to draw itself, in provider order;
 * ConnectedSeries reuses drawPoints for its markers.
 */
public class DotSeries extends ChartPointSeries {

  public DotSeries( ChartPointProvider provider, PlainMapper mapper, AxisMapper xMapper, AxisMapper yMapper ) {
    super( provider, mapper, xMapper, yMapper );
  }

  public DotSeries( ChartPointProvider provider, Axis2D xAxis, Axis2D yAxis ) {
    super( provider, xAxis, yAxis );
  }

  public void draw( Graphics g ) {
    drawPoints( g );
  }

  public void drawPoints( Graphics g ) {
    for ( int i = 0; i < provider.pointCount(); i++ ) {
      ChartPoint point = provider.point( i );
      point.draw( g, this );
    }
  }

  public void pointAdded( ChartPointProvider provider, ChartPoint cPoint ) {
    // Paints just the new point straight onto the container's graphics instead of repainting. This
    // happens only once prepareChart has given the projector an area.
    Rectangle projectionArea = chart().projector().getProjectionArea();
    if ( projectionArea != null ) {
      Graphics g = chart().container().getGraphics();
      cPoint.draw( g, this );
      g.finalize();
    }
  }
}
