/*
 * Shows a fixed component as an editor; it holds no value, so refreshes do nothing.
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

public class ComponentPresenter implements PropertyEditor {

	private JComponent component;

    public void refreshed()
	{
	}

	public JComponent component()
	{
		return component;
	}

    public ComponentPresenter(JComponent p_component)
	{
		component = p_component;
	}
}
