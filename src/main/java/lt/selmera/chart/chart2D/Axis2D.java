/*
 * Base for 2D chart axes: passes the mapper up to Axis and leaves drawing to subclasses.
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;

import lt.selmera.chart.Axis;
import lt.selmera.chart.AxisMapper;

public abstract class Axis2D extends Axis {

  public Axis2D( AxisMapper mapper ) {
    super( mapper );
  }

  public abstract void draw( Graphics g );
}
