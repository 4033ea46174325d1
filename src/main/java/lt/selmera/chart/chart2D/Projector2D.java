/*
 * Projects 2D normalized points onto screen pixels inside a rectangle set by setProjectionArea,
 * which must be called before either project method. Y is flipped so larger values rise on screen.
 */
package lt.selmera.chart.chart2D;

import java.awt.Point;
import java.awt.Rectangle;

import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.Projector;

/**
 * Title: Projector2D
 * Description: 2 dimentional point->screen projector
 *
 */
public class Projector2D implements Projector {
    private Rectangle area;

    public void setProjectionArea(Rectangle area) {
        this.area = area;
    }

    public Rectangle getProjectionArea() {
        return area;
    }

    public Point project(NormalizedPoint point) {
        NormalizedPoint2D point2D = (NormalizedPoint2D) point;
        // Example: an area at (10,20) sized 100x50 and the point (0.5,0.2) give x = 50+10 = 60 and
        // y = (int)(50-10)+20 = 60.
        return new Point((int) (area.width * point2D.x) + area.x, (int) (area.height - area.height * point2D.y) + area.y);
    }

    public Point project(NormalizedPoint point, Point result) {
        NormalizedPoint2D point2D = (NormalizedPoint2D) point;
        result.x = (int) (area.width * point2D.x) + area.x;
        result.y = (int) (area.height - area.height * point2D.y) + area.y;
        return result;
    }

}
