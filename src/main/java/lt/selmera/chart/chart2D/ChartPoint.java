/*
 * Base class for one drawable chart point. tipAt returns the tip text only when the point lies
 * inside tipRectangle, and returns null while that field is null.
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

abstract public class ChartPoint {
  Rectangle tipRectangle = null;

  public boolean registerOn(ChartPointSeries s) { return false; }

  abstract public NormalizedPoint2D getCenter(Graphics g, ChartPointSeries s);

  abstract public void draw(Graphics g, ChartPointSeries s);

  public String tipAt(ChartPointSeries s, Point p) {
    return tipRectangle != null && tipRectangle.contains(p.x, p.y) ? tip(s) : null;
  }

  public String tip(ChartPointSeries s) {
    return "<no tip>";
  }
}
