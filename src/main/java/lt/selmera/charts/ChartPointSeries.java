package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class ChartPointSeries implements ChartSeries {

	/** series data **/
	protected ChartPointProvider provider;

	/** X axis mapped to series **/
	public XAxis xAxis;

	/** Y axis mapped to series **/
	public YAxis yAxis;

	/** construct a ChartPointSeries **/
	public ChartPointSeries(ChartPointProvider c, XAxis x, YAxis y) {
		provider = c;
		xAxis = x;
		yAxis = y;
	}

	/** draw in rectangle */
	public abstract void draw(Graphics g, Rectangle r);

	/** draw a point (called by subclasses) **/
	public void drawPoint(Graphics g, Rectangle r, ChartPoint p) {
		p.draw(g, this, r);
	}

	/** return tip string if at current location graph has given tip **/
	public String tipAt(Point location) {
		int i = 0;
		String tip = null;
		// Stops at the first point whose tip rectangle contains the location, so where points
		// overlap the lowest index wins; null when none match or the provider is empty.
		while (i < provider.pointCount() && tip == null) {
			tip = provider.point(i).tipAt(this, location);
			i++;
		}
		return tip;
	}

}
