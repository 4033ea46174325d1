package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draw an entire series, not connecting the dots.
 *
 */
public class UnConnectedSeries extends ChartPointSeries {

	public UnConnectedSeries(
		ChartPointProvider provider,
		XAxis xAxis,
		YAxis yAxis) {
		super(provider, xAxis, yAxis);
	}

	public void draw(Graphics d, Rectangle r) {
		//+ should check for overly large set of points and handle that how?
		for (int i = 0; i < provider.pointCount(); ++i) {
			provider.point(i).draw(d, this, r);
		}
	}
}
