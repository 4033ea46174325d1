/*
 * Shows lines of text as an opaque white-on-black label. It also returns the lines as one info
 * string and asks for four extra pixels of preferred height.
 */
package lt.allerex.gmj.ui;

import java.awt.Color;
import java.awt.Dimension;

import lt.selmera.swing.JTextLabel;

public class Logo extends JTextLabel {
	public String getInfo() {
		String info = "";

		for (int i = 0; i < text.length; i++) {
			// Each line is followed by "\n\r", so the lines {"a","b"} give "a\n\rb\n\r".
			info = info + text[i] + "\n\r";
		}

		return info;
	}

	public Dimension getPreferredSize() {
		final int extraHeight = 4;
		Dimension size = super.getPreferredSize();
		return new Dimension(size.width, size.height + extraHeight);
	}

	public Logo(String[] text) {
		super(text, 3);
		setOpaque(true);
		setBackground(Color.black);
		setForeground(Color.white);
	}
}
