/*
 * Places two or three existing editors side by side in equal-width cells; it holds no value of its
 * own, so refreshed does nothing.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
  * Property editor for a range of (min,max) or (min,x,max)
  * using simple editors side by side.
  */

public class  RangeEditor implements PropertyEditor {
	private PropertyEditor min, max, x;
	private JPanel  panel;

    public void refreshed()
	{
	}

	public JComponent component()
	{
		return panel;
	}

	public RangeEditor(PropertyEditor p_min, PropertyEditor p_x, PropertyEditor p_max)
	{
		min = p_min;
		x = p_x;
		max = p_max;
		panel = new JPanel();
		panel.setLayout(new GridLayout(1,3));
		panel.add(min.component());
		panel.add(x.component());
		panel.add(max.component());
	}

	/**
	 * The two-end form leaves x null and uses a two-column grid.
	 */
	public RangeEditor(PropertyEditor p_min, PropertyEditor p_max)
	{
		min = p_min;
		x = null;
		max = p_max;
		panel = new JPanel();
		panel.setLayout(new GridLayout(1,2));
		panel.add(min.component());
		panel.add(max.component());
	}
}
