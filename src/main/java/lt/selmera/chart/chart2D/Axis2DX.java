/*
 * Draws a horizontal axis along the bottom edge of the projection area, with tick marks,
 * spaced-out labels and an optional caption at the right end. It also reports the text height it
 * needs so the chart can reserve room below the plot.
 */
package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.Projector;

public class Axis2DX extends Axis2D {

  public Axis2DX( AxisMapper mapper ) {
    super( mapper );
  }

  public void draw( Graphics g ) {
    Projector projector = chart().projector();
    Point ll = projector.project( new NormalizedPoint2D( 0.0, 0.0 ) );
    Point ur = projector.project( new NormalizedPoint2D( 1.0, 1.0 ) );

    g.setColor( Color.black );
    g.drawLine( ll.x, ll.y, ur.x, ll.y );

    g.setFont( font );
    FontMetrics fm = g.getFontMetrics();
    int tick = fm.stringWidth( " " );
    String s = "";
    for( int i = 0; i < mapper.labelCount(); i++ ) {
      s = s + " " + mapper.label( i ) + " ";
    }
    // Label stride is the total padded label width divided by the axis length, plus one; 900 px of
    // text over a 400 px axis gives 900/400 + 1 = 3, so every third label is drawn.
    int increment = (fm.stringWidth( s ) / Math.abs( ur.x - ll.x )) + 1;
    int ur_x = 0;
    if( label != null ) {
      ur_x = ur.x - fm.stringWidth( label );
    }
    // Starting at half a stride keeps the drawn labels away from the very first one when labels
    // are skipped.
    for( int i = increment / 2; i < mapper.labelCount(); i += increment ) {
      String labelString = mapper.label( i );
      NormalizedPoint2D p = new NormalizedPoint2D( mapper.mapLabel( i ), 0.0 );
      Point pp = projector.project( p );
      // Stops before a label would reach into the caption drawn at the right end; ur_x stays zero
      // when there is no caption.
      if( ur_x != 0 && pp.x + fm.stringWidth( labelString ) / 2 > ur_x ) {
        break;
      } else {
        g.drawString( labelString, pp.x - fm.stringWidth( labelString ) / 2, pp.y + fm.getHeight() + tick - 1 );
        g.drawLine( pp.x, pp.y, pp.x, pp.y + tick );
      }
    }
    if( label != null ) {
      g.drawString( label, ur.x - fm.stringWidth( label ), ll.y + fm.getHeight() + tick - 1 );
    }
  }

  public int height( Graphics g ) {
    return g.getFontMetrics( font ).getHeight();
  }
}
