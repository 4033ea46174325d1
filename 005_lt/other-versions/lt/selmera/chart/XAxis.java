/*
 * Horizontal axis: maps keys and label indices to x pixels from the area's left edge. It draws the
 * axis line, tick marks and labels below the plot, and thins out the labels when they would not
 * fit.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class XAxis extends Axis {
	public XAxis(AxisMapper mapper){
		super(mapper);
	}
	public int map(Rectangle area,Object key){
		return mapper.map(area.width,key)+area.x;
	}
	public int mapLabel(Rectangle area,int i){
		return mapper.mapLabel(area.width,i)+area.x;
	}
	public int height(Graphics g){
                FontMetrics fm=g.getFontMetrics(font);
                return fm.getHeight();
	}
	public void draw(Graphics g,Rectangle area){
		g.setColor(Color.black);
		g.drawLine(area.x,area.y,area.x+area.width,area.y);
		g.setFont(font);
		FontMetrics fm=g.getFontMetrics();
                int offset=fm.stringWidth(" ");
		String s="";
		for(int i=0; i<mapper.labelCount();i++){
		    s+=" "+mapper.label(i)+" ";
		}
		// The skip factor comes from the total label text width measured against the axis width.
		// E.g. 600 pixels of text over 250 pixels gives 3, so every third label is drawn, starting
		// at index 1.
		int skipper=(int)Math.floor((double)fm.stringWidth(s)/area.width)+1;
                // With an axis label set, the last skipper indices are left out, leaving room for
                // the axis label, which is drawn right-aligned at the end.
                int hasLabel=label==null?0:skipper;
		for(int i=skipper/2; i<mapper.labelCount()-hasLabel;i+=skipper){
			String label=mapper.label(i);
			int x=mapLabel(area,i);
			g.drawString(label,x-fm.stringWidth(label)/2,area.y+fm.getHeight()+offset);
			g.drawLine(x,area.y,x,area.y+offset);
		}
                if (this.label!=null)
  			g.drawString(this.label,area.width+area.x-fm.stringWidth(this.label),area.y+fm.getHeight()+offset);
	}
}
