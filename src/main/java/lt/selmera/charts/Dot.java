package lt.selmera.charts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Part of a series of points in the Scatterplot, this is a visible point. Paints
 * a small filled circle, and can show a message.
 *
 */
public class Dot extends InvisibleDot {

	Color fillColor;

	Color outlineColor = Color.black;

	static int starSize = 4;

	public Dot(Object x, Object y) {
		super(x, y);
		fillColor = Color.yellow;
	}

	public Point draw(Graphics d, ChartPointSeries series, Rectangle r) {
		// Dots are centred on the mapped point: with starSize 4 the circle is an 8 by 8 square
		// from x-4 to x+4.
		Point point = super.draw(d, series, r);
		// The tip rectangle is refreshed on every paint, so it always matches the latest layout.
		tipRectangle =
			new Rectangle(
				point.x - starSize,
				point.y - starSize,
				starSize * 2,
				starSize * 2);
		d.setColor(fillColor);
		d.fillOval(
			tipRectangle.x,
			tipRectangle.y,
			tipRectangle.width,
			tipRectangle.height);
		d.setColor(outlineColor);
		d.drawOval(
			tipRectangle.x,
			tipRectangle.y,
			tipRectangle.width,
			tipRectangle.height);
		return point;
	}

	public void setColor(Color outline, Color fill) {
		outlineColor = outline;
		fillColor = fill;
	}
}
