package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Part of a series of points in the Scatterplot, this is a point that's not
 *  painted and can't receive a message. It still contributes to the x, y-axis range,
 * so it's useful for aligning different series on a chart.
 *
 */
public class InvisibleDot extends ChartPoint {

	Object xValue, yValue;

	public InvisibleDot(Object x, Object y) {
		xValue = x;
		yValue = y;
	}

	/**
	 * Nothing is painted; the mapped point is still returned so connected series can draw lines
	 * through it.
	 */
	public Point draw(Graphics d, ChartPointSeries series, Rectangle r) {
		int x = series.xAxis.map(r, xValue);
		int y = series.yAxis.map(r, yValue);
		return new Point(x, y);
	}

	/**
	 * Register this dot's x and y values with the axes of the provided series.
	 */
	public void registerOn(ChartPointSeries series) {
		// Keys are registered so the axes widen their ranges even though this dot is invisible.
		super.registerOn(series);
		series.xAxis.registerKey(xValue);
		series.yAxis.registerKey(yValue);
	}

	public String tip(ChartPointSeries series) {
		return series.yAxis.mapper.formatKey(yValue);
	}
}
