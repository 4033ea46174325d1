/*
 * Shows a property as text in a field driven by focus, uses a PropertyStringer to convert in both
 * directions, and paints the field red when the text is rejected.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class StringablePropertyEditor implements PropertyEditor {

	private PropertyStringer stringer = null;
	/**
	 * Field initialisers run in order, so the field exists before its default colours are read.
	 */
	private JTextField editor  = new NotifierTextField(this);
	private Color normalBackground = editor.getBackground();
	private Color normalForeground = editor.getForeground();

	public void setStringer(PropertyStringer s)
	{
		stringer = s;
		stringer.addObserver(this);
		refreshed();
	}

	public void refreshed()
	{
		editor.setText(stringer.getAsString());
		editor.setBackground(normalBackground);
		editor.setForeground(normalForeground);
	}

	/**
	 * Needs a stringer, so setStringer must run before the field can gain or lose focus.
	 */
	public void fieldChanged()
	{ 
		try {
			stringer.setAsString(editor.getText());
			editor.setBackground(normalBackground);
			editor.setForeground(normalForeground);
		} catch (InvalidPropertyException e)
		{
			editor.setBackground(Color.red);
			editor.setForeground(Color.black);
		}
	}

	public JComponent component()
	{
		return editor;
	}

    public void refresh()
	{
	}

	public void addObserver(PropertyObserver p_observers_)
	{
	}

	public StringablePropertyEditor()
	{
		super();
	}

	public StringablePropertyEditor(PropertyStringer s)
	{
		this();
		setStringer(s);
	}
}
