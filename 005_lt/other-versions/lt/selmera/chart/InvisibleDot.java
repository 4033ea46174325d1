/*
 * A point that holds an X key and a Y key, registers them on its series' axes and maps them to a
 * pixel position when drawn. It paints nothing and sets no hit box, so it yields no tip by itself.
 */
package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class InvisibleDot extends ChartPoint {
    Object xValue;
    Object yValue;
    public InvisibleDot(Object _xValue, Object _yValue){
	xValue=_xValue;
	yValue=_yValue;
    }
    public void registerOn(ChartPointSeries series) {
            super.registerOn(series);
	    series.xAxis.registerKey(xValue);
	    series.yAxis.registerKey(yValue);
    }
    /**
     * The tip text is the Y key formatted by the Y axis mapper.
     */
    public String tip(ChartPointSeries series){
    	return series.yAxis.mapper.formatKey(yValue);
    }
    public Point draw(Graphics g, ChartPointSeries series, Rectangle area) {
	int x=series.xAxis.map(area,xValue);
	int y=series.yAxis.map(area,yValue);
	return new Point(x,y);
    }
}
