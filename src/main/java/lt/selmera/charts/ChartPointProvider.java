/*
 * Indexed source of chart points, which series read by count and index while drawing and hit
 * testing.
 */
package lt.selmera.charts;

public interface ChartPointProvider {
	int pointCount();
	ChartPoint point(int i);
}
