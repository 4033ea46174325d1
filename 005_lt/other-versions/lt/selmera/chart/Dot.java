/*
 * A visible point: it is placed like InvisibleDot, then a filled, outlined circle is drawn centred
 * there, and the same square is kept as its tooltip hit box.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Dot extends InvisibleDot {
    Color fillColor;
    Color outlineColor=Color.black;
    /**
     * Half the side of each dot's box, shared by all dots; e.g. a point at (100,50) gets an 8x8
     * box from (96,46).
     */
    static int starSize=4;
    public Dot(Object _xValue, Object _yValue){
	super(_xValue,_yValue);
	fillColor=Color.yellow;
    }
    public void setColor(Color outline,Color fill){
	outlineColor=outline;
	fillColor=fill;
    }
    public Point draw(Graphics g, ChartPointSeries series, Rectangle area) {
	Point pt=super.draw(g,series,area);
	// The hit box only exists after the first draw, so a dot gives no tip before it has been
	// painted.
	this.tipRectangle=new Rectangle(pt.x-starSize,pt.y-starSize,2*starSize,2*starSize);
	// draw the dot
	g.setColor(fillColor);
	g.fillOval(tipRectangle.x,tipRectangle.y,tipRectangle.width,tipRectangle.height);
	g.setColor(outlineColor);
	g.drawOval(tipRectangle.x,tipRectangle.y,tipRectangle.width,tipRectangle.height);
	return pt;
    }
}
