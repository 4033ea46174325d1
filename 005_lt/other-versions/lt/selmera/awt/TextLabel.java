/*
 * Canvas that draws an array of text lines, one per font-height row, aligned left, right or
 * centred; left and right alignment keep a one-space inset from the edge. String input is split on
 * newlines with carriage returns dropped, and preferredSize fits the widest line plus one space on
 * each side.
 */
package lt.selmera.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextLabel extends Canvas {
	public static final int CENTER	= 1;
	public static final int LEFT	= 2;
	public static final int RIGHT	= 3;
	
	protected String[] text;
	protected int alignment;
	
	public TextLabel() 						{ this(LEFT); }

	public TextLabel(int align) {
		text = new String[0];
		alignment = align;
	}
	
	public TextLabel(String[] s, int align) {
		alignment = align;
		text = s;
	}
	
	public TextLabel(String[] s) 			{ this(s, LEFT); }
	
	public TextLabel(String s, int align) {
		alignment = align;
		setText(s);
	}
	
	public TextLabel(String s)				{ this(s, LEFT); }
	
	/////////////////////////////

	public void setText(String s) {
		// Line count is newlines plus one: "a\nb\n" gives three lines, the last empty, and an
		// empty string gives one empty line.
		int ii =1;	// break into lines
		for (int i=0; i<s.length(); i++) {
			if (s.charAt(i) == '\n') ii++;
		}
		
		text = new String[ii];
		for (int i=0; i<ii; i++) text[i] = new String();

		ii = 0;
		for (int i=0; i<s.length(); i++) {
			switch (s.charAt(i)) {
				case '\n':
					ii ++;
					break;
				case '\r':
					// Dropping carriage returns lets "\r\n" text split the same way as "\n".
					break;
				default:
					text[ii] += s.charAt(i);
					break;
			}
		}
	}
	
	public Dimension preferredSize() {
		Graphics g = getGraphics();
		FontMetrics fm = g.getFontMetrics();

		int maxX = 0;
		for (int i=0; i<text.length; i++) {
			int w = fm.stringWidth(text[i]);
			
			if (maxX < w) maxX = w;
		}

		int offset = fm.stringWidth(" ");
		return new Dimension(maxX + offset*2, text.length * fm.getHeight() );
	}

	public void update(Graphics g) {
		// Paints without the default background clear that Component.update does first.
		paint(g);
	}

	public void paint(Graphics g) {
		Rectangle r = bounds();

		g.setColor(getForeground());

		FontMetrics fm = g.getFontMetrics();
		int offset = fm.stringWidth(" ");

		// write out lines
		for (int i=0; i<text.length; i++) {
			switch (alignment) {
				case CENTER:
					// Row i has its baseline at i * height + ascent, so with height 15 and ascent
					// 12, the second line sits at y = 27.
					g.drawString(text[i], (r.width - fm.stringWidth(text[i])) / 2, i * fm.getHeight() + fm.getAscent() );
					break;
				case LEFT:
					g.drawString(text[i], offset, i * fm.getHeight() + fm.getAscent() );
					break;
				case RIGHT:
					g.drawString(text[i], r.width - fm.stringWidth(text[i]) - offset, i * fm.getHeight() + fm.getAscent() );
					// Any alignment value other than the three constants draws nothing.
					break;
			}
		}
	}
}
