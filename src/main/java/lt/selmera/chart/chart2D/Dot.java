package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import lt.selmera.chart.NormalizedPoint;

/**
 * Draws a point as a circle, filled yellow with a black outline by default, at the pixel its x and
 * y values map to through the series' axis mappers, plain mapper and projector.
 */
public class Dot extends InvisibleDot {

  Color outlineColor, fillColor;
  int starSize = 4;

  public Dot( Object xValue, Object yValue ) {
    super( xValue, yValue );
    outlineColor = Color.black;
    fillColor = Color.yellow;
  }

  public void draw( Graphics g, ChartPointSeries series ) {
    double xValueMapped = series.xMapper.map( xValue );
    double yValueMapped = series.yMapper.map( yValue );
    NormalizedPoint normalizedPoint = series.mapper.map( xValueMapped, yValueMapped );
    Point point = series.chart().projector().project( normalizedPoint );
    // The circle's bounding square, 2*starSize wide around the centre, is stored as tipRectangle
    // on every draw. With starSize 4, a point at (100,50) covers (96,46) to (104,54).
    tipRectangle = new Rectangle( point.x - starSize,
                                  point.y - starSize,
                                  starSize * 2,
                                  starSize * 2 );
    g.setColor( fillColor );
    g.fillOval( tipRectangle.x, tipRectangle.y, tipRectangle.width, tipRectangle.height );
    g.setColor( outlineColor );
    g.drawOval( tipRectangle.x, tipRectangle.y, tipRectangle.width, tipRectangle.height );
  }

  public void setColor( Color otl, Color fill ) {
    outlineColor = otl;
    fillColor = fill;
  }

}
