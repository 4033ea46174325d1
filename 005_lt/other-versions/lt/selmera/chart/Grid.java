/*
 * Draws grid lines across the plot area at each label position: horizontal lines for an optional Y
 * axis and vertical lines for an optional X axis, all in one colour.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Grid {
    XAxis xAxis;
    YAxis yAxis;
    Color gridColor;
    public Grid(XAxis _xAxis,YAxis _yAxis){
	xAxis=_xAxis;
	yAxis=_yAxis;
	gridColor=Color.gray;
    }
    public void setGridColor(Color color){
	gridColor=color;
    }
    public void draw(Graphics g,Rectangle area){
	g.setColor(gridColor);
	if (yAxis!=null){
	    int yCoord;
	    // Uses every label index, while the axes may skip labels to avoid overlap, so lines can
	    // appear where no label is printed.
	    for(int i=0; i<yAxis.mapper.labelCount();i++){
		yCoord=yAxis.mapLabel(area,i);
		g.drawLine(area.x,yCoord,area.x+area.width,yCoord);
	    }
	}
	if (xAxis!=null){
	    int xCoord;
	    for(int i=0; i<xAxis.mapper.labelCount();i++){
		xCoord=xAxis.mapLabel(area,i);
		g.drawLine(xCoord,area.y,xCoord,area.y+area.height);
	    }
	}
    }
}
