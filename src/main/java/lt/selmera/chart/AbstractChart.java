/*
 * Base for charts drawn into a ChartContainer. setContainer stores the container and area and
 * flags the chart for preparation. paint runs prepareChart once per flag, then fills the
 * projector's projection area with the background. invalidate sets the flag again and asks the
 * container to repaint, while refresh paints at once on the container's graphics.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class AbstractChart implements Chart{

	protected ChartContainer container=null;
	protected Rectangle area=null;
	protected boolean needPreparation=true;
	protected Color background=Color.white;

public void setBackground(Color c){
	background=c;
	}
public void refresh(){
	Graphics g=container.getGraphics();
	if(g!=null){
		paint(g);
		g.finalize();
		}
	}
public void invalidate(){
	requestPreparation();
	container.repaint();
	}
public abstract Projector projector();
public void setContainer(ChartContainer c, Rectangle area){
	container=c;
	this.area=area;
	requestPreparation();
	}
protected void requestPreparation(){
	needPreparation=true;
	}
protected void prepareChart(Graphics g){
	}
protected void preparePaint(Graphics g){
	if(needPreparation){
		// The flag is cleared before prepareChart runs, so a request made during preparation still
		// triggers it on the next paint.
		needPreparation=false;
		prepareChart(g);
		}
	}
public void paint(Graphics g){
	preparePaint(g);
	// A null background skips the fill.
	if(background!=null){
		g.setColor(background);
		Rectangle descRect=projector().getProjectionArea();
		g.fillRect(descRect.x, descRect.y, descRect.width, descRect.height);
		}
	}
public String tipAt(Point p){
	return null;
	}
public ChartContainer container(){
	return container;
	}
}
