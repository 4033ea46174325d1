/*
 * Base for chart axes: holds an AxisMapper that turns keys into pixel offsets and label text. Key
 * registration and preparation are passed on to the mapper, and subclasses do the drawing.
 */
package lt.selmera.chart;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

abstract public class Axis {
	public AxisMapper mapper;
        protected String label;

	public Axis(AxisMapper _mapper){
		mapper=_mapper;
	}
        public void setLabel(String l){
            label=l;
        }
	public void registerKey(Object key){
		mapper.registerKey(key);
	}
	public void prepare(){
		mapper.prepare();
	}
	abstract public void draw(Graphics g,Rectangle area);
	Font font=new Font("sanserif",Font.PLAIN,8);
}
