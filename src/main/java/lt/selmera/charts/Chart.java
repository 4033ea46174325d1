/*
 * Draws an x/y chart in an AWT panel: the plot area is worked out from the panel size minus the
 * axes' sizes, the axes are drawn in the margins around it, and then the grid, the series and the
 * child tooltip are drawn over it. Mouse moves ask the series, topmost first, for tip text. Each
 * setter clears the cached plot area. setup also clears the axes and grid, so they must be set
 * again after it.
 */
package lt.selmera.charts;

import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import lt.selmera.awt.Tooltip;

/**
 * A simple x/y chart component.
 * 
 */
public class Chart extends Panel {

	/**
	 * Blank margin in pixels kept on each outer side of the panel.
	 */
	protected final int border = 10;

	protected Tooltip tip;

	/**
	 * Tip text shown last, so the same tip is not shown again on every move.
	 */
	protected String lastTip;

	protected Rectangle chartArea;
	protected Rectangle bounds;

	/**
	 * The vector of series to draw.
	 */
	protected Vector series;

	/**
	 * X (bottom) axis.
	 */
	protected XAxis axisB;

	/**
	 * Y (left) axis.
	 */
	protected YAxis axisL;

	/**
	 * Y (right) axis.
	 */
	protected YAxis axisR;

	/**
	 * the grid.
	 */
	protected Grid grid;

	/**
	 * Create a Chart.
	 */
	public Chart() {
		setBackground(Color.white);
		setLayout(new FlowLayout());
		tip = new Tooltip();
		add(tip);
	}

	/**
	 * Return the area of the chart not used by axes.
	 */
	public synchronized Rectangle chartArea(Graphics d) {
		// The cached area is reused while the panel bounds stay unchanged.
		if (chartArea != null && bounds != null && bounds.equals(bounds()))
			return chartArea;
		bounds = bounds();
		int w = (axisR == null) ? 0 : axisR.width(d);
		int w0 = (axisL == null) ? 0 : axisL.width(d);
		int h = (axisB == null) ? 0 : axisB.height(d);
		// Example: a 300x200 panel with a left axis 40 wide, no right axis and a bottom axis 20
		// high gives (50,10,240,160).
		chartArea =
			new Rectangle(
				border + w0,
				border,
				bounds.width - w0 - w - (2 * border),
				bounds.height - h - (2 * border));
		return chartArea;
	}

	public boolean mouseExit(Event evt, int x, int y) {
		tip.hide();
		return true;
	}

	public boolean mouseMove(Event evt, int x, int y) {
		if (series == null)
			return true;
		ChartSeries item = null;
		String message = null;
		Point point = new Point(x, y);
		// Searches from the last series, which is painted on top, and stops at the first one that
		// returns a tip.
		for (int i = series.size() - 1; i >= 0 && message == null; --i) {
			item = (ChartSeries) series.elementAt(i);
			message = item.tipAt(point);
		}
		if (message == null) {
			tip.hide();
		} else if (lastTip == null || !lastTip.equals(message)) {
			tip.showTip(message, point);
		}
		lastTip = message;

		return true;
	}

	public void paint(Graphics d) {
		if (series == null)
			return;

		// This call also refreshes bounds, which the axis rectangles below rely on.
		Rectangle chartArea = chartArea(d);
		if (axisB != null)
			axisB.draw(
				d,
				new Rectangle(
					chartArea.x,
					chartArea.y + chartArea.height,
					chartArea.width,
					bounds.height
						- chartArea.height
						- chartArea.y
						- border));

		if (axisL != null)
			axisL.draw(
				d,
				new Rectangle(border, chartArea.y, chartArea.x - border, chartArea.height));

		if (axisR != null)
			axisR.draw(
				d,
				new Rectangle(
					chartArea.x + chartArea.width,
					chartArea.y,
					bounds.width - chartArea.x - chartArea.width - border,
					chartArea.height));

		if (grid != null)
			grid.draw(d, chartArea);

		for (int j = 0; j < series.size(); j++)
			((ChartSeries) series.elementAt(j)).draw(d, chartArea);

		// Paints the child tooltip over the series.
		super.paintComponents(d);
	}

	/**
	 * Set the grid.
	 */
	public void setGrid(Grid g) {
		grid = g;
		chartArea = null;
	}

	/**
	 * Set the left axis.
	 */
	public void setLeftAxis(YAxis axis) {
		axisL = axis;
		// Left axis labels sit flush against the plot area.
		axisL.alignRight = true;
		chartArea = null;
	}

	/**
	 * Set the right axis.
	 */
	public void setRightAxis(YAxis axis) {
		axisR = axis;
		axisR.alignRight = false;
		chartArea = null;
	}

	/**
	 * Set the x (bottom) axis.
	 */
	public void setXAxis(XAxis axis) {
		axisB = axis;
		chartArea = null;
	}

	/**
	 * Set the set of series for this Chart.
	 */
	public void setup(Vector seriesList) {
		series = seriesList;
		axisB = null;
		axisL = null;
		axisR = null;
		grid = null;
		chartArea = null;
	}
}
