package lt.selmera.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Projects normalized points onto the screen area of a chart.
 */
public interface Projector
{
	public Point project( NormalizedPoint point );

	/**
	 * Fills result instead of allocating a new point.
	 */
	public Point project( NormalizedPoint point, Point result );

	/**
	 * The screen rectangle that normalized coordinates are mapped into.
	 */
	public Rectangle getProjectionArea();
}
