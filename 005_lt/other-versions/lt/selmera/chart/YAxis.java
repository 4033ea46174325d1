/*
 * Vertical axis: maps keys and label indices to y pixels, with larger values higher up. It reports
 * the width its labels need so Chart can reserve space. It draws its line, ticks and labels on the
 * side set by alignRight.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class YAxis extends Axis {
	/**
	 * Set to true by Chart for a left axis, which puts the line and ticks on the area's right
	 * edge, next to the plot.
	 */
	boolean alignRight;
	public YAxis(AxisMapper mapper){
		super(mapper);
	}
	public int map(Rectangle area,Object key){
		// The mapper offset is flipped because screen y grows downward; e.g. offset 50 in an area
		// at y=10 of height 200 gives y=160.
		return area.height-mapper.map(area.height,key)+area.y;
	}
	public int mapLabel(Rectangle area,int i){
		return area.height-mapper.mapLabel(area.height,i)+area.y;
	}
	public int width(Graphics g){
                FontMetrics fm=g.getFontMetrics(font);
                int offset=fm.stringWidth(" ");
		int max=0;
		for(int i=0; i<mapper.labelCount();i++)
			max=Math.max(max,fm.stringWidth(mapper.label(i)));
	        if (label!=null) max=Math.max(max,fm.stringWidth(label));
		// Returns the widest tick label or axis label plus one space, so the mapper must already
		// be prepared when Chart measures.
		return max+offset;
	}
	public void draw(Graphics g,Rectangle area){
		g.setColor(Color.black);
		if (alignRight)
		    g.drawLine(area.x+area.width,area.y,area.x+area.width,area.y+area.height);
		else
		    g.drawLine(area.x,area.y,area.x,area.y+area.height);
		g.setFont(font);
		FontMetrics fm=g.getFontMetrics();
                int offset=fm.stringWidth(" ");
		int lh=0;
		for(int i=0; i<mapper.labelCount();i++) lh+=fm.getHeight();
		// The skip factor comes from the stacked height of all labels. E.g. 11 labels of 12 pixels
		// over 100 pixels gives floor(1.32)+1 = 2, so every other label is drawn, starting at
		// index 0.
		int skipper=(int)Math.floor((double)lh/area.height)+1;
                // With an axis label, the top skipper indices are dropped, since the highest
                // indices map to the top where the axis label is drawn.
                int hasLabel=label==null?0:skipper;
		for(int i=0; i<mapper.labelCount()-hasLabel;i+=skipper){
			String label=mapper.label(i);
			int x=alignRight?area.x+area.width-fm.stringWidth(label)-offset*2:area.x+offset*2;
			int y=mapLabel(area,i);
			// Lowering the baseline by a third of the line height puts the text roughly level with
			// its tick.
			g.drawString(label,x,y+fm.getHeight()/3);
			if (alignRight)
			    g.drawLine(area.x+area.width,y,area.x+area.width-offset,y);
			else
			    g.drawLine(area.x,y,area.x+offset,y);
		}
                if (this.label!=null){
			int x=alignRight?area.x+area.width-fm.stringWidth(this.label)-offset:area.x+offset;
  			g.drawString(this.label,x,area.y+fm.getHeight()/2);
		}

	}
}
