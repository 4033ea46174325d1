/*
 * Draws a vertical chart axis on the left or right edge of the projected area, with ticks and
 * labels where the mapper places them and an optional axis label at the ur end. width reports the
 * horizontal space the labels take, so a layout can reserve it beside the plot.
 */
package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.Projector;

public class Axis2DY extends Axis2D {

  /**
   * When true, the line sits at the ur x and ticks and labels point right; when false, it sits at
   * the ll x and they point left.
   */
  boolean alignRight;

  public Axis2DY( AxisMapper mapper ) {
    super( mapper );
  }

  public void draw( Graphics g ) {
    Projector projector = chart().projector();
    Point ll = projector.project( new NormalizedPoint2D( 0.0, 0.0 ) );
    Point ur = projector.project( new NormalizedPoint2D( 1.0, 1.0 ) );

    g.setColor( Color.black );
    if( alignRight ) g.drawLine( ur.x, ll.y, ur.x, ur.y );
    else g.drawLine( ll.x, ll.y, ll.x, ur.y );

    g.setFont( font );
    FontMetrics fm = g.getFontMetrics();
    int tick = fm.stringWidth( " " );
    int labelHeight = 0;
    for( int i = 0; i < mapper.labelCount(); i++ ) {
      labelHeight += fm.getHeight();
    }
    // Only every increment-th label is drawn, so their total height fits the axis; 20 labels 15 px
    // high (300 px) on a 200 px axis give 300/200+1 = 2, every second label.
    int increment = (labelHeight / Math.abs( ll.y - ur.y )) + 1;
    int tail = 0;
    // With an axis label, the last increment labels in mapper order are left out, since the axis
    // label is drawn near ur.y.
    if( label != null ) tail = increment;
    for( int i = 0; i < mapper.labelCount() - tail; i += increment ) {
      String labelString = mapper.label( i );
      NormalizedPoint2D p = new NormalizedPoint2D( alignRight ? 1 : 0, mapper.mapLabel( i ) );
      Point pp = projector.project( p );
      if( alignRight ) {
        g.drawString( labelString, pp.x + tick * 2, pp.y + fm.getHeight() / 3 );
        g.drawLine( pp.x, pp.y, pp.x + tick, pp.y );
      } else {
        g.drawString( labelString, pp.x - tick * 2 - fm.stringWidth( labelString ), pp.y + fm.getHeight() / 3 );
        g.drawLine( pp.x, pp.y, pp.x - tick, pp.y );
      }
    }
    if( label != null ) {
      int xx;
      if( alignRight ) xx = ur.x + tick;
      else xx = ll.x - tick - fm.stringWidth( label );
      g.drawString( label, xx, ur.y + fm.getHeight() / 2 );
    }
  }

  public int width( Graphics g ) {
    FontMetrics fm = g.getFontMetrics( font );
    int tick = fm.stringWidth( " " );
    int maxWidth = 0;
    for( int i = 0; i < mapper.labelCount(); i++ ) {
      maxWidth = Math.max( maxWidth, fm.stringWidth( mapper.label( i ) ) );
    }
    if( label != null ) maxWidth = Math.max( maxWidth, fm.stringWidth( label ) );
    // The result is the widest label or axis label plus one space width for the tick.
    return maxWidth + tick;
  }
}
