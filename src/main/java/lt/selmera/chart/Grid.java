/*
 * Draws a chart's grid. It optionally fills and outlines the plain square from 0 to 1, then draws
 * one line across that square for each label of the y and x axis mappers. Each plain point goes
 * through mapper.map to a normalized point, and the chart's projector then turns it into screen
 * pixels. A null axis mapper skips its lines, and a null fill colour skips the filled square.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import lt.selmera.chart.chart2D.Axis2D;
import lt.selmera.chart.chart2D.PlainMapper2D;

public class Grid extends AbstractChartObject{
protected final PlainMapper mapper;
protected final AxisMapper xMapper;
protected final AxisMapper yMapper;
protected Color gridColor;
protected Color fillColor;

public Grid(Axis2D xAxis, Axis2D yAxis){
	this(new PlainMapper2D(),
		xAxis==null?null:xAxis.mapper,
		yAxis==null?null:yAxis.mapper);
	}
public Grid(PlainMapper newMapper, AxisMapper newXMapper, AxisMapper newYMapper){
	mapper=newMapper;
	xMapper=newXMapper;
	yMapper=newYMapper;
	gridColor=Color.gray;
	fillColor=new Color(240,240,240);
	}
public void setGridColor(Color newColor){
	gridColor=newColor;	
	}
public void setFillColor(Color newColor){
	fillColor=newColor;	
	}
public void draw(Graphics g){
	Projector projector=chart().projector();
	NormalizedPoint zero=mapper.map(0,0);

	if(fillColor!=null){
		g.setColor(fillColor);
		// The corners (0,0), (0,1), (1,1), (1,0) go around the square in order, so the polygon
		// does not cross itself.
		Point lt=projector.project(mapper.map(0,0,zero));
		Point lb=projector.project(mapper.map(0,1,zero));
		Point rb=projector.project(mapper.map(1,1,zero));
		Point rt=projector.project(mapper.map(1,0,zero));

		Polygon polygon=new Polygon();
		polygon.addPoint(lt.x, lt.y);
		polygon.addPoint(lb.x, lb.y);
		polygon.addPoint(rb.x, rb.y);
		polygon.addPoint(rt.x, rt.y);
		g.fillPolygon(polygon);
		g.setColor(gridColor);
		g.drawPolygon(polygon);
		}
	Point start=new Point();
	Point end=new Point();
	g.setColor(gridColor);
	if(yMapper!=null){
		for(int i=0;i<yMapper.labelCount();i++){
			// The label's mapped value is the height of a line drawn from plain x 0 to x 1.
			double y=yMapper.mapLabel(i);
			projector.project(mapper.map(0,y,zero), start);
			projector.project(mapper.map(1,y,zero), end);
			g.drawLine(start.x, start.y, end.x, end.y);
			}		
		}
	if(xMapper!=null){
		for(int i=0;i<xMapper.labelCount();i++){
			// The label's mapped value is the position of a line drawn from plain y 0 to y 1.
			double x=xMapper.mapLabel(i);
			projector.project(mapper.map(x,0,zero), start);
			projector.project(mapper.map(x,1,zero), end);
			g.drawLine(start.x, start.y, end.x, end.y);
			}		
		}
	}
}
