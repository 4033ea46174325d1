/*
 * A sheet row made from a fixed label text and a given editor; label() makes a new left-aligned
 * JLabel on each call.
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
  * General simple property with a provided editor
  * and a raw label.
  */

public class SimpleProperty implements Property {

	protected String label;
	protected PropertyEditor editor;

	protected void setEditor(PropertyEditor p_editor)
	{
		editor = p_editor;
	}

    public JComponent label()
	{
		return new JLabel(label, JLabel.LEFT);
	}

    public PropertyEditor editor()
	{
		return editor;
	}

    public SimpleProperty(String label_, PropertyEditor editor_)
	{
		label = label_;
		editor = editor_;
	}

	/**
	 * Leaves editor null, so a subclass must call setEditor before the sheet asks for editor().
	 */
	protected SimpleProperty(String label_)
	{
		label = label_;
		editor = null;
	}
}
