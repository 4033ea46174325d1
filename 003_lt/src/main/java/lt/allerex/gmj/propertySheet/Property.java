package lt.allerex.gmj.propertySheet;

import java.awt.Component;

/* A property has a label and an editor */  
public interface Property {
	Component label();
	/**
	 * May be null for a SimpleProperty until setEditor is called.
	 */
	PropertyEditor editor();
}
