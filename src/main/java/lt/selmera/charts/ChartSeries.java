/*
 * Anything the chart can paint in its plot area and ask for hover text at a mouse position; null
 * means no tip.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public interface ChartSeries {
	String tipAt(Point pt);
	void draw(Graphics g, Rectangle area);
}
