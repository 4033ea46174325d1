package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

/* A property has a label and an editor */  
public interface Property {
	JComponent label();
	/**
	 * May be null for a SimpleProperty until setEditor is called.
	 */
	PropertyEditor editor();
}
