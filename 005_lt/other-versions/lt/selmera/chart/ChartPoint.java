/*
 * Base for one plotted point: draw returns its pixel position and may set tipRectangle, which
 * tipAt then uses as the hit box for hover text.
 */
package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

abstract public class ChartPoint {
	Rectangle tipRectangle;
    	public void registerOn(ChartPointSeries series){
	}
	public String tipAt(ChartPointSeries series,Point pt){
		if (tipRectangle!=null && tipRectangle.inside(pt.x,pt.y)){
			return tip(series);
		}else{
            		return null;
		}
	}
	public String tip(ChartPointSeries series){
		return "<no tip>";
	}
	public abstract Point draw(Graphics g, ChartPointSeries series, Rectangle area);
}
