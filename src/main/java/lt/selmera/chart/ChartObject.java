package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Part of a chart: a grid, an axis or a series, drawn through the chart's projector.
 */
public interface ChartObject
{
	/**
	 * Must be set before draw or tipAt, which reach the projector through the chart.
	 */
	public void setChart( Chart c );

	public Chart chart();

	/**
	 * @return tooltip text at the screen point, or null
	 */
	public String tipAt( Point at );

	public void draw( Graphics g );
}
