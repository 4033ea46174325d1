package lt.selmera.charts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draw an entire series, connecting the dots with lines and showing the tip
 * of nearest topmost point.
 *
 */
public class ConnectedSeries extends ChartPointSeries {

	Color lineColor = Color.red;

	public ConnectedSeries(
		ChartPointProvider provider,
		XAxis xAxis,
		YAxis yAxis) {
		super(provider, xAxis, yAxis);
	}

	public void draw(Graphics d, Rectangle r) {
		//+ should check for overly large set of points and handle that some other way.
		Point lastPoint = null;
		// A null point ends the line segment, so a gap appears instead of a line spanning missing
		// points.
		for (int i = 0; i < provider.pointCount(); ++i) {
			Point point = provider.point(i).draw(d, this, r);
			// The colour is reset on each point because the point's own draw may change it.
			d.setColor(lineColor);
			if (point != null && lastPoint != null)
				d.drawLine(lastPoint.x, lastPoint.y, point.x, point.y);
			lastPoint = point;
		}
	}

	public void setColor(Color color) {
		lineColor = color;
	}
}
