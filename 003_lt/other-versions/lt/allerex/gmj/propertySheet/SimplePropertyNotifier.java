/*
 * Holds one observer and passes refresh() on to it. A second addObserver call throws an Error.
 */
package lt.allerex.gmj.propertySheet;

/* Class for easier notifying */    
public abstract class SimplePropertyNotifier implements PropertyNotifier {
	private PropertyObserver observer;

/* Method to add observer*/	
	public void addObserver(PropertyObserver _observer) {
		if (observer != null)
			throw new Error("SimplePropertyNotifier doesn't support multiple observers");
		
		observer = _observer;
	}

	public void refresh() {
		// This throws NullPointerException if no observer was added.
		observer.refreshed();
	}
}
