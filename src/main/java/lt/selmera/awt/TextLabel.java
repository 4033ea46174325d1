/*
 * Draws lines of text on a canvas, one per row, aligned left, centred or right by the alignment
 * code. Text comes either as an array, stored as given, or as a string that setText splits on
 * newlines. preferredSize measures the widest line plus a space's width of margin on each side,
 * and one font height per line. update calls paint directly instead of clearing first.
 */
package lt.selmera.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextLabel extends Canvas{
	public static final int CENTER=1;
	public static final int LEFT=2;
	public static final int RIGHT=3;

protected String[] text=new String[0];
protected int alignment;

public TextLabel(){
	this(LEFT);	
	}
public TextLabel(int a){
	alignment=a;
	}
public TextLabel(String s){
	this(s, LEFT);
	}
public TextLabel(String s, int a){
	alignment=a;
	setText(s);
	}
public TextLabel(String[] s){
	this(s, LEFT);
	}
public TextLabel(String[] s, int a){
	alignment=a;
	text=s;
	}

public void paint(Graphics g){
	Rectangle bounds=bounds();
	g.setColor(getForeground());
	FontMetrics fm=g.getFontMetrics();
	int space=fm.stringWidth(" ");
	for(int i=0;i<text.length;i++){
		switch(alignment){
			case CENTER:
				g.drawString(text[i], (bounds.width-fm.stringWidth(text[i]))/2, i*fm.getHeight()+fm.getAscent());
				break;
			case LEFT:
				// Each baseline sits at the line index times the font height plus the ascent, so
				// row 0 touches the top edge.
				g.drawString(text[i], space, i*fm.getHeight()+fm.getAscent());
				break;
			case RIGHT:
				g.drawString(text[i], bounds.width-fm.stringWidth(text[i])-space, i*fm.getHeight()+fm.getAscent());
				break;
			}
		}
	}
public Dimension preferredSize(){
	Graphics g=getGraphics();
	FontMetrics fm=g.getFontMetrics();
	g.dispose();
	int width=0;
	for(int i=0;i<text.length;i++){
		int newWidth=fm.stringWidth(text[i]);
		if(width<newWidth)width=newWidth;
		}
	int space=fm.stringWidth(" ");
	return new Dimension(width+2*space, text.length*fm.getHeight());
	}
public void setText(String s){
	int lines=1;
	for(int i=0;i<s.length();i++){
		switch(s.charAt(i)){
			case '\n':
				lines++;
				break;
			}
		}
	// The array size is the newline count plus one, so an empty string or a trailing newline
	// yields an empty line.
	text=new String[lines];
	for(int i=0;i<lines;i++)text[i]=new String();
	int line=0;
	for(int i=0;i<s.length();i++){
		switch(s.charAt(i)){
			case '\n':
				line++;
				break;
			// Carriage returns are dropped, so text with CRLF endings splits the same as text with
			// LF endings.
			case '\r':
				break;
			default:
				text[line]=text[line]+s.charAt(i);
			}
		}
	}
public void update(Graphics g){
	paint(g);
	}
}
