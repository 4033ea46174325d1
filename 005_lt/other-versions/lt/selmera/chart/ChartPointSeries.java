/*
 * A series whose points come from a ChartPointProvider and are placed through one X axis and one Y
 * axis. Subclasses decide how the points are drawn.
 */
package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class ChartPointSeries implements ChartSeries {
	protected ChartPointProvider provider;
	public XAxis xAxis; 
	public YAxis yAxis;
	public ChartPointSeries(ChartPointProvider _provider,XAxis _xAxis,YAxis _yAxis){
		provider=_provider;
		xAxis=_xAxis;
		yAxis=_yAxis;
	}
	public String tipAt(Point pt){
        	String c=null;
        	// Asks the points in provider order and returns the first tip that hits, so earlier
        	// points win where hit boxes overlap.
        	for(int i=0; i<provider.pointCount() && c==null; i++){
		    c=provider.point(i).tipAt(this,pt);
        	}
        	return c;
	}
	public void drawPoint(Graphics g, Rectangle area, ChartPoint pt){
	    pt.draw(g,this,area);
	}
	public abstract void draw(Graphics g, Rectangle area);
}
