package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Stroke;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.PlainMapper;

/**
 * Draws a series as a polyline through its points in provider order. It can fill the area between
 * the line and normalized y zero and can use a custom stroke. The points themselves are then drawn
 * on top through DotSeries.
 */
public class ConnectedSeries extends DotSeries {

  protected Color lineColor = Color.red;
  protected Color fillColor = null;
  protected Stroke lineStroke;

  public ConnectedSeries( ChartPointProvider provider, PlainMapper mapper, AxisMapper xAxis, AxisMapper yAxis ) {
    super( provider, mapper, xAxis, yAxis );
  }

  public ConnectedSeries( ChartPointProvider provider, Axis2D xAxis, Axis2D yAxis ) {
    super( provider, xAxis, yAxis );
  }

  public void draw( Graphics g ) {
    Polygon poly = new Polygon();
    // Normalized x of the first and last points, used to drop the fill down to the baseline.
    double x_first = 0, x_last = 0;

    int cnt = provider.pointCount();
    for ( int i = 0; i < cnt; i++ ) {
      ChartPoint point = provider.point( i );
      NormalizedPoint2D point2D = point.getCenter( g, this );
      Point p = chart().projector().project(point2D);
      poly.addPoint( p.x, p.y );
      x_last = point2D.x;
      if ( i == 0 ) x_first = x_last;
    }
    if ( cnt != 0 && fillColor != null ) {
      // Copying the vertices keeps the two closing corners added below out of the polyline drawn
      // later.
      Polygon poly_clone = new Polygon( poly.xpoints, poly.ypoints, poly.npoints );
      // Closes the fill at y zero under the last point, then under the first; with points at x 0.2
      // and 0.8 the polygon ends at (0.8,0) and then (0.2,0).
      Point p = chart().projector().project( mapper.map( x_last, 0.0 ) );
      poly_clone.addPoint( p.x, p.y );
      p = chart().projector().project( mapper.map( x_first, 0.0 ) );
      poly_clone.addPoint( p.x, p.y );
      g.setColor( fillColor );
      g.fillPolygon( poly_clone );
    }

    Stroke restoreStroke = null;
    if ( lineStroke != null ) {
      // A set stroke needs a Graphics2D; the previous stroke is kept so it can be put back after
      // the line.
      restoreStroke = ( (Graphics2D) g ).getStroke();
      ( (Graphics2D) g ).setStroke( lineStroke );
    }

    g.setColor( lineColor );
    g.drawPolyline( poly.xpoints, poly.ypoints, poly.npoints );

    if ( restoreStroke != null ) ( ( Graphics2D ) g ).setStroke( restoreStroke );
    drawPoints( g );
  }

  public void pointAdded( ChartPointProvider provider, ChartPoint cPoint ) {
    // Invalidates instead of drawing only the new point, because a new point also changes the line
    // and the fill.
    chart().invalidate();
  }

  public void setColor( Color clr ) {
    lineColor = clr;
  }

  public void setFillColor( Color clr ) {
    fillColor = clr;
  }

  public void setStroke( Stroke stroke ) {
    lineStroke = stroke;
  }
}
