package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

/* Editor that observes a property and shows a component */
public interface PropertyEditor extends PropertyObserver {
	/**
	 * Component that shows and edits the value; refreshed redraws it.
	 */
	JComponent component();	
}
