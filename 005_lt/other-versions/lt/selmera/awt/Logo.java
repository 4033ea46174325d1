/*
 * Right-aligned white-on-black TextLabel whose preferred height gets 4 extra pixels, and whose
 * lines can be read back joined by newline and carriage return.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.Dimension;

public class Logo extends TextLabel {
	public Logo(String[] text) {
		super(text, RIGHT);
		
		setBackground(Color.black);
		setForeground(Color.white);
	}
	
	public String getInfo() {
		String info = "";
		for(int i = 0; i < text.length; i++)
			info += text[i] + "\n\r";
		return info;
	}
	
	public Dimension preferredSize() {
		int offset = 4;
		
		Dimension dim = super.preferredSize();
		
		return new Dimension(dim.width, dim.height + offset);
	}
}
