package lt.selmera.chart;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Component that shows a chart.
 */
public interface ChartContainer
{
	public Graphics getGraphics();

	public void repaint();

	/**
	 * The AWT component that displays the chart.
	 */
	public Component getComponent();
}
