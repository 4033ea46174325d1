/*
 * Base for chart objects that holds the owning chart and gives no tooltip unless a subclass
 * overrides tipAt.
 */
package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;

public abstract class AbstractChartObject implements ChartObject
{
	private Chart chart;

	public void setChart( Chart c )
	{
		chart = c;
	}

	public Chart chart()
	{
		return chart;
	}

	public String tipAt( Point at )
	{
		return null;
	}

	public abstract void draw( Graphics g );
}
