/*
 * Yellow TextLabel that sizes itself to a tip's text and shows it 10 pixels right of and 5 below a
 * point, flipping to the left side when it would pass the parent's right edge.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Tooltip extends TextLabel {
	String text = "<none>";

	public Tooltip() {
		setBackground(Color.yellow);
		setForeground(Color.black);
	}
	
	public void showTip(String tip, Point pt) {
		setText(tip);
		Graphics g = getGraphics();
		g.getFontMetrics();

		resize(preferredSize());
		// Example: parent width 400, tip width 100, pt.x 320 gives 430, which does not fit, so the
		// tip moves to x = 220.
		if(getParent().bounds().width > pt.x + 10 + size().width)
			move(pt.x + 10, pt.y + 5);
		else
			move(pt.x - size().width, pt.y + 5);
			
		show();
	}
}
