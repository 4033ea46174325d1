package lt.selmera.charts;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Maintains range and displays X axis. 
 *
 */
public class XAxis extends Axis {

	public XAxis(AxisMapper mapper) {
		super(mapper);
	}

	public void draw(Graphics d, Rectangle r) {
		d.setColor(Color.black);
		d.drawLine(r.x, r.y, r.x + r.width, r.y);

		d.setFont(font);
		FontMetrics fontMetrics = d.getFontMetrics();
		int w = fontMetrics.stringWidth(" ");

		// determine the size of the labels
		String labels = "";
		for (int i = 0; i < mapper.labelCount(); i++)
			labels += (" " + mapper.label(i) + " ");
		// Every increment-th label is drawn, so labels thin out once their combined width exceeds the
		// axis width; e.g. 250 pixels of labels over 100 gives every third label.
		int increment =
			(int) Math.floor((double) fontMetrics.stringWidth(labels) / r.width) + 1;
		int tail =
			label != null
				? increment
				: 0; // don't draw last label if we draw the axis label
		// Drawing starts at increment/2 to centre the chosen labels, and the last increment labels are
		// skipped to leave room for the axis label.
		for (int i = increment / 2; i < mapper.labelCount() - tail; i += increment) {
			String key = mapper.label(i);
			int v = mapLabel(r, i);
			d.drawString(
				key,
				v - fontMetrics.stringWidth(key) / 2,
				r.y + fontMetrics.getHeight() + w);
			//+ align with labels
			d.drawLine(v, r.y, v, r.y + w);
		}

		// draw a label on the right
		if (label != null)
			d.drawString(
				label,
				r.width + r.x - fontMetrics.stringWidth(label),
				r.y + fontMetrics.getHeight() + w);
	}

	/**
	 * Get the height of this axis.
	 */
	public int height(Graphics d) {
		return d.getFontMetrics(font).getHeight();
	}

	/**
	 * Map the provided value to an x location.
	 */
	public int map(Rectangle boundingRectangle, Object value) {
		// Screen x grows with the value, so the mapped offset is added to the left edge.
		return mapper.map(boundingRectangle.width, value) + boundingRectangle.x;
	}

	/**
	 * Map the specified label number to an x location.
	 */
	public int mapLabel(Rectangle boundingRectangle, int labelNumber) {
		int step = mapper.mapLabel(boundingRectangle.width, labelNumber);
		return step + boundingRectangle.x;
	}
}
