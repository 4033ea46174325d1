/*
 * Shows text lines as a white-on-black label, passing 3 to TextLabel. It returns the lines joined
 * with "\n\r" as info text and adds four pixels to the preferred height.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.Dimension;

public class Logo extends TextLabel {
	public Logo(String[] text) {
		super(text, 3);
		setBackground(Color.black);
		setForeground(Color.white);
	}

	public String getInfo() {
		String info = "";

		for (int i = 0; i < text.length; i++)
			info = info + text[i] + "\n\r";

		return info;
	}

	public Dimension preferredSize() {
		final int extraHeight = 4;
		Dimension size = super.preferredSize();
		return new Dimension(size.width, size.height + extraHeight);
	}
}
