package lt.allerex.gmj.propertySheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.TextField;

/* Class for string exemplifing */   
public class StringablePropertyEditor implements PropertyEditor {
	private PropertyStringer stringer;

/* Constructor that takes just PropetyStringer*/	
	public StringablePropertyEditor(PropertyStringer _stringer) {
		this();
		setStringer(_stringer);
	}
	
	public StringablePropertyEditor() {
	}

/* Text field and its normal colors*/	
	private TextField editor = new NotifierTextField(this);
	/**
	 * Colors are read once so that a red error field can be put back.
	 */
	private Color normalBackground = editor.getBackground();
	private Color normalForeground = editor.getForeground();
	
/* Method to set the Stringer and show its text*/	
	public void setStringer(PropertyStringer _stringer) {
		stringer = _stringer;
		stringer.addObserver(this);
		refreshed();
	}
	
/* Method to repiste what was changed*/	
	public void refreshed() {
		// A refresh overwrites any typed text and clears the error colors.
		editor.setText(stringer.getAsString());
		
		editor.setBackground(normalBackground);
		editor.setForeground(normalForeground);
	}
	
/* Method to set text*/	
	public void fieldChanged() {
		try {
			stringer.setAsString(editor.getText());
			
			editor.setBackground(normalBackground);
			editor.setForeground(normalForeground);
		} catch (InvalidPropertyException e) {
			// Rejected text stays in the field, shown black on red.
			editor.setBackground(Color.red);
			editor.setForeground(Color.black);
		}
	}

	public void refresh() {
		// Do nothing
	}
	
	public void addObserver(PropertyObserver obs) {
		// Do nothing
	}

	public Component component() {
		return editor;
	}
}
