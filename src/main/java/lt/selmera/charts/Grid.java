package lt.selmera.charts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draw a grid using the provided ChartAxes.
 *
 */
public class Grid {

	XAxis xAxis;
	YAxis yAxis;
	Color gridColor;

	/**
	 * Constructor: Make a grid with the given axes, which don't need to be on the same chart.
	 */
	public Grid(XAxis xAxis, YAxis yAxis) {
		this.xAxis = xAxis;
		this.yAxis = yAxis;
		gridColor = Color.gray;
	}

	public void draw(Graphics d, Rectangle r) {
		d.setColor(gridColor);
		if (yAxis != null)
			for (int i = 0; i < yAxis.mapper.labelCount(); i++) {
				int v = yAxis.mapLabel(r, i);
				d.drawLine(r.x, v, r.x + r.width, v);
			}
		if (xAxis != null)
			for (int i = 0; i < xAxis.mapper.labelCount(); i++) {
				int v = xAxis.mapLabel(r, i);
				d.drawLine(v, r.y, v, r.y + r.height);
			}
	}

	/**
	 * Set the color to be used in drawing the grid.
	 */
	public void setGridColor(Color c) {
		gridColor = c;
	}
}
