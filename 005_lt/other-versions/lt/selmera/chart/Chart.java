/*
 * A panel that lays out and paints a chart from a list of ChartSeries, optional bottom, left and
 * right axes, and a grid, and shows a tooltip for the point under the mouse. chartArea works out
 * the plot rectangle once per panel size and caches it. Each setter that swaps an axis or the grid
 * clears that cache, so the next paint measures the axes again. paint draws the axes, then the
 * grid, then the series in list order, so later series land on top.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import lt.selmera.awt.Tooltip;

/*
	A simple but flexible Chart component.
	Based on ChartSeries, XAxis, YAxis and Grid components.
*/

public class Chart extends Panel {
	protected final int border=10;
	protected Tooltip tip;
	protected String lastTip;
	protected Rectangle chartArea;
	protected Rectangle bounds;
	/**
	 * Untyped list of ChartSeries; while it is null, paint draws nothing and mouseMove does no hit
	 * testing.
	 */
	protected Vector series;
	protected XAxis axisB;
	protected YAxis axisL;
	protected YAxis axisR;
	protected Grid grid;
	public Chart(){
		setBackground(Color.white);
		setLayout(new FlowLayout());
        	tip=new Tooltip();
        	add(tip);
	}
	public void setLeftAxis(YAxis ax){
		axisL=ax;
		axisL.alignRight=true;
		chartArea=null;
	}
	public void setRightAxis(YAxis ax){ 
		axisR=ax; 
		axisR.alignRight=false;
		chartArea=null;
	}
	public void setXAxis(XAxis ax){ 
		axisB=ax;
		chartArea=null;
	}
	public void setGrid(Grid g){
		grid=g;
		chartArea=null;
	}
	/**
	 * Replaces the series and clears the axes and the grid, so axes must be set again after each
	 * call.
	 */
	public void setup(Vector ser){
		series=ser;

		axisB=null;
		axisL=null;
		axisR=null;
		grid=null;

		chartArea=null;
	}
	public boolean mouseMove(Event evt, int x, int y){
		if (series==null) return true;
		ChartSeries s=null;
		String newTip=null;
		Point pt=new Point(x,y);
		// Searches from the last series to the first, the reverse of paint order, so the topmost
		// series wins; it stops at the first series that returns a tip.
		for(int i=series.size()-1; i>=0 && newTip==null; i--){
			s=(ChartSeries)series.elementAt(i);
			newTip=s.tipAt(pt);
		}
		if (newTip==null){
			tip.hide();
		}else{
			// The tooltip is only shown again when the text changes, so moving inside one point's
			// box does not move it.
			if (lastTip==null || !lastTip.equals(newTip)){
				tip.showTip(newTip, pt);
			}
		}
		lastTip=newTip;
	  	return true;
	}
	public boolean mouseExit(Event evt, int x, int y){
		tip.hide();
	  	return true;
	}
	public synchronized Rectangle chartArea(Graphics g){
		// Reuses the cached area while the panel bounds are unchanged. E.g. a 400x300 panel with a
		// 40-pixel left axis, no right axis and a 12-pixel bottom axis gives x=50, y=10, width
		// 340, height 268.
		if (chartArea!=null && bounds!=null && bounds.equals(bounds())) return chartArea;
		bounds=bounds();
		int axisYR=axisR==null?0:axisR.width(g);
		int axisYL=axisL==null?0:axisL.width(g);
		int axisX=axisB==null?0:axisB.height(g);
		chartArea=new Rectangle(border+axisYL,border,bounds.width-axisYL-axisYR-2*border,bounds.height-axisX-2*border);
		return chartArea;
	}
	public void paint(Graphics g) {
		if (series==null) return;
		Rectangle area=chartArea(g);
		if (axisB!=null){
		    // The bottom axis gets the strip below the plot down to the border; the side axes get
		    // the strips between the plot and the left or right border.
		    axisB.draw(g,new Rectangle(area.x,area.y+area.height,area.width,bounds.height-area.height-area.y-border));
		}
		if (axisL!=null){
		    axisL.draw(g,new Rectangle(border,area.y,area.x-border,area.height));
		}
		if (axisR!=null){
		    axisR.draw(g,new Rectangle(area.x+area.width,area.y,bounds.width-area.x-area.width-border,area.height));
		}
		if (grid!=null){
		    grid.draw(g, area);
		}
		for(int i=0; i<series.size(); i++){
		    ((ChartSeries)series.elementAt(i)).draw(g, area);
		}
		// Paints the child components, including the tooltip, after the chart so they stay on top.
		super.paintComponents(g);
	}
}
