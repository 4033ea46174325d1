package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class ChartPoint {

	/** internally uses to keep rectangle to determine if mouse is inside **/
	Rectangle tipRectangle;

	/** return point on chart plane of this point.
	 * used ChartPointSeries object to know how to map values to chart.
	 * draw point if necessary.
	 *
	 */
	abstract public Point draw(Graphics g, ChartPointSeries s,
							   Rectangle bounds);

	/** register chart point **/
	public void registerOn(ChartPointSeries s) {
	}

	/** returns chart point tip that explains the point **/
	public String tip(ChartPointSeries s) {
		return "<no tip>";
	}

	/** return chart tip if at current location tip exists **/
	public String tipAt(ChartPointSeries s, Point location) {
		// Only a point already drawn has a tipRectangle, so a point never drawn yields no tip.
		if (tipRectangle != null && tipRectangle.inside(location.x, location.y))
			return tip(s);
		else
			return null;
	}
}
