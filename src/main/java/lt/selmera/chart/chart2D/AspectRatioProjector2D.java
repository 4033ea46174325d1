package lt.selmera.chart.chart2D;

import java.awt.Rectangle;

/**
 * Projector that keeps equal scale on both axes by shrinking the longer side of the area to match
 * the shorter one.
 */
class AspectRatioProjector2D extends Projector2D {

  private final Chart2D chart;

  // Centres a square projection area inside the given rectangle
  public void setProjectionArea( Rectangle projectionArea ) {
    int wvd = projectionArea.width - projectionArea.height;
    // A taller area is cut to a square centred vertically; for 200x300, wvd = -100 gives a 200x200
    // square 50 below the area's top.
    if( wvd < 0 ) {
      super.setProjectionArea( new Rectangle( projectionArea.x,
                                              projectionArea.y - wvd / 2,
                                              projectionArea.width,
                                              projectionArea.height + wvd ) );
    } else {
      super.setProjectionArea( new Rectangle( projectionArea.x + wvd / 2,
                                              projectionArea.y,
                                              projectionArea.width - wvd,
                                              projectionArea.height ) );
    }
  }

  public AspectRatioProjector2D( Chart2D chart ) {
    this.chart = chart;
  }

}
