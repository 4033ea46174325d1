/*
 * A series that draws each provider point in order with no lines between them.
 */
package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Rectangle;

public class UnConnectedSeries extends ChartPointSeries {
	public UnConnectedSeries(ChartPointProvider _provider, XAxis _xAxis, YAxis _yAxis){
		super(_provider,_xAxis,_yAxis);
	}
	public void draw(Graphics g, Rectangle area){
		for(int i=0; i<provider.pointCount(); i++){
		    provider.point(i).draw(g,this,area);
		}
	}
}
