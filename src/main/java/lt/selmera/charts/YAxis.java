package lt.selmera.charts;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Maintains range and displays Y axis. 
 *
 */
public class YAxis extends Axis {

	/**
	 * true when the axis sits left of the chart, with its labels aligned to the right.
	 */
	boolean alignRight;

	public YAxis(AxisMapper mapper) {
		super(mapper);
	}

	public void draw(Graphics d, Rectangle r) {
		d.setColor(Color.black);
		if (alignRight) //line on the right edge, next to the chart
			d.drawLine(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
		else //line on the left edge, next to the chart
			d.drawLine(r.x, r.y, r.x, r.y + r.height);

		d.setFont(font);
		FontMetrics fontMetrics = d.getFontMetrics();
		int w = fontMetrics.stringWidth(" ");

		// determine the size of the labels
		int itemHeight = 0;
		for (int i = 0; i < mapper.labelCount(); i++)
			itemHeight += fontMetrics.getHeight();
		// Same thinning as the x axis, measured by stacked line heights against the axis height.
		int increment = (int) Math.floor((double) itemHeight / r.height) + 1;
		int tail =
			label != null
				? increment
				: 0; //don't draw last label if we draw the axis label
		for (int i = 0; i < mapper.labelCount() - tail; i += increment) {
			String key = mapper.label(i);
			// calculate label X and Y
			int lx =
				alignRight
					? r.x + r.width - fontMetrics.stringWidth(key) - (2 * w)
					: r.x + (2 * w);
			int ly = mapLabel(r, i);
			// draw the label
			d.drawString(key, lx, ly + (fontMetrics.getHeight() / 3));
			//+ align with labels
			if (alignRight)
				d.drawLine(r.x + r.width, ly, r.x + r.width - w, ly);
			else
				d.drawLine(r.x, ly, r.x + w, ly);
		}

		// draw the axis label at the top
		if (label != null) {
			int px = alignRight ? r.x + r.width - fontMetrics.stringWidth(label) - w : r.x + w;
			int py = r.y + (fontMetrics.getHeight() / 2);
			d.drawString(label, px, py);
		}
	}

	/**
	 * Map the provided value to a y location.
	 */
	public int map(Rectangle boundingRectangle, Object value) {
		int v = mapper.map(boundingRectangle.height, value);
		// Screen y grows downward, so the offset is flipped to put larger values higher.
		int y = (boundingRectangle.height - v);
		return y + boundingRectangle.y;
	}

	/**
	 * Map the specified label number to a y location.
	 */
	public int mapLabel(Rectangle boundingRectangle, int labelNumber) {
		int step = mapper.mapLabel(boundingRectangle.height, labelNumber);
		return (boundingRectangle.height - step) + boundingRectangle.y;
	}

	/**
	 * Get the width required for this axis. Also get the width 
	 * of the axis name, if any. (not currently accounting for label font vs axis name font
	 */
	public int width(Graphics d) {
		FontMetrics fontMetrics = d.getFontMetrics(font);
		int w = fontMetrics.stringWidth(" ");
		int length = 0;
		for (int i = 0; i < mapper.labelCount(); i++) {
			length = Math.max(length, fontMetrics.stringWidth(mapper.label(i)));
		}
		// if we have a label on the axis
		if (label != null)
			length = Math.max(length, fontMetrics.stringWidth(label));
		// One space of padding is added after the widest label or axis name.
		return length + w;
	}
}
