/*
 * Base for axes that pair an AxisMapper with a font and an optional label. prepare forwards to the
 * mapper, and subclasses do the drawing.
 */
package lt.selmera.chart;

import java.awt.Font;
import java.awt.Graphics;

abstract public class Axis extends AbstractChartObject{
	public final AxisMapper mapper;
	protected String label=null;
	protected Font font=new Font("sanserif", Font.PLAIN, 10);

abstract public void draw(Graphics g);
public void setLabel(String s){label=s;}
public void prepare(){
	mapper.prepare();
	}
public Axis(AxisMapper m){
	mapper=m;
	}
}
