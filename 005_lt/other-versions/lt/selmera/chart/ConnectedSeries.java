/*
 * A series that draws each provider point and joins consecutive drawn points with straight lines
 * in one colour.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class ConnectedSeries extends ChartPointSeries {
	public ConnectedSeries(ChartPointProvider provider, XAxis xAxis, YAxis yAxis){
		super(provider,xAxis,yAxis);
	}
	Color lineColor=Color.red;
	public void setColor(Color line){
	    lineColor=line;
	}
	public void draw(Graphics g, Rectangle area){
		Point pt;
		Point lastPt=null;
		for(int i=0; i<provider.pointCount(); i++){
		    pt=provider.point(i).draw(g,this,area);
		    // draw the line
		    g.setColor(lineColor);
		    // A point that returns null breaks the line: no segment is drawn to it, nor from it to
		    // the next point.
		    if (pt!=null && lastPt!=null){
			g.drawLine(lastPt.x,lastPt.y,pt.x,pt.y);
		    }
		    lastPt=pt;
		}
	}
}
