package lt.selmera.chart.chart2D;

import lt.selmera.chart.NormalizedPoint;

/**
 * Point of a plane, each coordinate 0..1 across the projection area.
 */
public class NormalizedPoint2D implements NormalizedPoint {
    /**
     * The fields are public and mutable, and nothing holds them within 0..1.
     */
    public double x;
    public double y;

    public NormalizedPoint2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
