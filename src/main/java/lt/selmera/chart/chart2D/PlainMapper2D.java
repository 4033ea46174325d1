/*
 * Turns an x, y pair into a 2D normalized point, either in a new object or by overwriting one the
 * caller passes.
 */
package lt.selmera.chart.chart2D;

import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.PlainMapper;

/**
 * Title: PlainMapper2D
 * Description: Base class for linear spaces
 *
 */
public class PlainMapper2D implements PlainMapper {

    public NormalizedPoint map(double x, double y) {
        return new NormalizedPoint2D(x, y);
    }

    public NormalizedPoint map(double x, double y, NormalizedPoint point) {
        // The cast throws unless the given point is a NormalizedPoint2D.
        NormalizedPoint2D point2D = (NormalizedPoint2D) point;
        point2D.x = x;
        point2D.y = y;
        return point2D;
    }
}
