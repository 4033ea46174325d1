package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Chart drawn into a container's area.
 */
public interface Chart
{
	public Projector projector();

	/**
	 * Paints at once into the container.
	 */
	public void refresh();

	/**
	 * Prepares the chart again before the next paint.
	 */
	public void invalidate();

	public ChartContainer container();

	public void setContainer( ChartContainer c, Rectangle area );

	public void paint( Graphics g );

	public String tipAt( Point p );
}
