package lt.allerex.gmj.propertySheet;

import java.awt.Component;
import java.awt.Label;

/* Class to apply SimpleProperty */  
public class SimpleProperty implements Property {
	protected String label;
	protected PropertyEditor editor;

/* Constructor */	
	public SimpleProperty(String _label, PropertyEditor _editor) {
		label = _label;
		editor = _editor;
	}
	
	/**
	 * Leaves editor null; subclasses must call setEditor before editor() is used.
	 */
	protected SimpleProperty(String _label) {
		label = _label;
		editor = null;
	}
	
/* Method to set Editor on property*/	
	protected void setEditor(PropertyEditor _editor) {
		editor = _editor;
	}

/* Method to make the label component*/	
	public Component label() {
		// A new Label is made on every call.
		Label lbl = new Label(label, Label.LEFT);
		return lbl;
	}

/* Method to return Editor*/	
	public PropertyEditor editor() {
		return editor;
	}
}
