package lt.allerex.gmj.propertySheet;

import java.awt.Component;

/* Editor that observes a property and shows a component */
public interface PropertyEditor extends PropertyObserver {
	/**
	 * Component that shows and edits the value; refreshed redraws it.
	 */
	Component component();	
}
