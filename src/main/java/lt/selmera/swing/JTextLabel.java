/*
 * Splits a string into lines at '\n', dropping '\r', and paints each line on its own baseline,
 * placed by the alignment code. getPreferredSize sizes the component from the widest line and the
 * line count, and getMinimumSize returns that same size. setText calls invalidate so that layout
 * asks for the new size.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**********
* Daugiaeilis tekstas, piešiamas komponente
*/
public class JTextLabel extends JComponent
{
	/**
	* Centruotas tekstas
	*/
	public static final int CENTER=1;
	/**
	* Kairioji teksto rūšiuotė
	*/
	public static final int LEFT=2;
	/**
	* Dešinioji teksto rūšiuotė
	*/
	public static final int RIGHT=3;

	/**
	* Tekstas išvedamas į komponentą
	*/
	protected String text[];

	/**
	 * Holds CENTER, LEFT or RIGHT; paintComponent draws nothing for any other value.
	 */
	protected int alignment;

	/**
	* Nustato teksto rūšiavimo būdą komponente
	* Galimi variantai:
	* <LI><B>CENTER</B>
	* <LI><B>LEFT</B>
	* <LI><B>RIGHT</B>
	*/
	public void setHorizontalAlignment(int p) {
		alignment=p;
	}

	/**
	* Nustato teksto kintamąjį stringo tipo pavidalu
	*/
	public void setText(String s) {
		int lines=1;
		int i;

		// The first pass counts lines: n newlines give n+1 entries, so "a\nb\n" gives three, the
		// last one empty.
		for (i=0; i<s.length(); i++)
			if (s.charAt(i)=='\n') lines++;

		text=new String[lines];
		for (i=0; i<lines; i++)
			text[i]=new String();
		lines=0;

		// The second pass appends each character to the current line, skipping '\r', so "a\r\nb"
		// gives "a" and "b".
		for (i=0; i<s.length(); i++)
			switch (s.charAt(i)) {
			case '\n':
				lines++;
				break;
			case '\r':
				// Nieko nedaryti
				break;
			default:
				text[lines]+=s.charAt(i);
			}

		invalidate();
	}

	/**
	* Grąžina minimalų komponento dydį
	*/
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	* Grąžina idealų komponento dydį
	*/
	public Dimension getPreferredSize() {
		FontMetrics fm=getToolkit().getFontMetrics(getFont());
		int w=0;
		int i;

		for (i=0; i<text.length; i++)
			w=Math.max(w, fm.stringWidth(text[i]));

		// The width adds one ascent as a margin, which covers the half-ascent inset that
		// paintComponent uses for LEFT and RIGHT.
		return new Dimension(w+fm.getAscent(), text.length*fm.getHeight()+fm.getLeading());
	}

	/**
	* Funkcija piešimui (visiškai pakeičia standartinę)
	*/
	public void paintComponent(Graphics g) {
		int i, baseline;

		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		Rectangle r=getBounds();

		g.setColor(getForeground());

		FontMetrics fm=g.getFontMetrics();
		int offset=fm.getAscent()/2;

		for (i=0; i<text.length; i++) {
			baseline=i*fm.getHeight()+fm.getAscent();
			if (text[i]!=null)
				switch (alignment) {
				case CENTER:
					g.drawString(text[i], (r.width-fm.stringWidth(text[i]))/2, baseline);
					break;
				case LEFT:
					g.drawString(text[i], offset, baseline);
					break;
				case RIGHT:
					g.drawString(text[i], r.width-fm.stringWidth(text[i])-offset, baseline);
					break;
				}
		}
	}

	public JTextLabel() {
		this(LEFT);
	}

	public JTextLabel(int align) {
		// An empty array lets sizing and painting run before any text is set.
		text=new String[0];
		alignment=align;
	}

	public JTextLabel(String[] t, int align) {
		alignment=align;
		// The array is kept as given, and paintComponent skips any null entries.
		text=t;
	}

	public JTextLabel(String[] t) {
		this(t, LEFT);
	}

	public JTextLabel(String t, int align) {
		alignment=align;
		setText(t);
	}

	public JTextLabel(String t) {
		this(t, LEFT);
	}
}
