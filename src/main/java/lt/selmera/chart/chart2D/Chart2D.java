/*
 * Lays out and paints a 2D chart. Each axis setter requests a new preparation, and prepareChart
 * hands the projector the space left after the border and the axes' widths and heights. paint
 * draws every chart object in array order after the base chart has painted. Objects are bound to
 * this chart when installed and unbound on reset, and tips are looked up from the topmost object
 * down.
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import lt.selmera.chart.AbstractChart;
import lt.selmera.chart.ChartObject;
import lt.selmera.chart.Projector;

public class Chart2D extends AbstractChart {

  protected final int border = 10;

  protected Projector2D projector = new Projector2D();

  protected ChartObject[] objects;

  protected Axis2DX axisB;
  protected Axis2DY axisL;
  protected Axis2DY axisR;

  public void enableAspectRatio11() {
    projector = new AspectRatioProjector2D( this );
  }

  public void paint( Graphics g ) {
    super.paint( g );
    if( objects == null ) return;
    for( int i = 0; i < objects.length; i++ ) {
      objects[ i ].draw( g );
    }
  }

  protected void prepareChart( Graphics g ) {
    if( axisB != null ) axisB.prepare();
    if( axisL != null ) axisL.prepare();
    if( axisR != null ) axisR.prepare();
    int rx = axisR != null ? axisR.width( g ) : 0;
    int la = axisL != null ? axisL.width( g ) : 0;
    int ba = axisB != null ? axisB.height( g ) : 0;
    // For a 400x300 area at the origin with a 30 px left axis, no right axis and a 15 px bottom
    // axis, the plot is at (40,10) sized 350x265.
    Rectangle projectionArea = new Rectangle(
        area.x + border + la,
        area.y + border,
        area.width - la - rx - 2 * border,
        area.height - ba - 2 * border );
    projector.setProjectionArea( projectionArea );
  }

  public Projector projector() {
    return projector;
  }

  public void reset() {
    // Unbinding each object lets series stop listening to their providers before the array is
    // dropped.
    if( objects != null ) {
      for( int i = 0; i < objects.length; i++ ) {
        objects[ i ].setChart( null );
      }
    }
    objects = null;
    requestPreparation();
  }

  public void setLAxis( Axis2DY axis ) {
    this.axisL = axis;
    // The same Axis2DY type serves both sides; alignRight is false here and true in setRAxis.
    this.axisL.alignRight = false;
    requestPreparation();
  }

  public void setObjects( ChartObject[] objects ) {
    // reset runs first so any previous objects are unbound; a null array throws in the loop below.
    reset();
    this.objects = objects;
    for( int i = 0; i < this.objects.length; i++ ) {
      this.objects[ i ].setChart( this );
    }
  }

  public void setRAxis( Axis2DY axis ) {
    this.axisR = axis;
    this.axisR.alignRight = true;
    requestPreparation();
  }

  public void setXAxis( Axis2DX axis ) {
    this.axisB = axis;
    requestPreparation();
  }

  public String tipAt( Point p ) {
    String s = null;
    // Scans from the last object, which is painted on top, and stops at the first non-null tip.
    if( objects == null ) return null;
    for( int i = objects.length - 1; i >= 0 && s == null; i-- ) s = objects[ i ].tipAt( p );
    return s;
  }
}
