/*
 * A text field that pushes its text to its owning editor whenever it gains or loses focus, so
 * leaving the field commits the edit.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class NotifierTextField extends JTextField implements FocusListener
{
	private StringablePropertyEditor	owner;

	public void focusGained(FocusEvent event)
	{
		owner.fieldChanged();
	}

	public void focusLost(FocusEvent event)
	{
		owner.fieldChanged();
	}

	public NotifierTextField(StringablePropertyEditor owner_)
	{
		super();
		owner = owner_;		
		setEditable(true);
		setOpaque(true);
		addFocusListener(this);
	}
}
