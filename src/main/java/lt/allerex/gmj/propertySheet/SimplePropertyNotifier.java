/*
 * Holds at most one observer: a second addObserver throws Error, and refresh needs an observer to
 * have been added.
 */
package lt.allerex.gmj.propertySheet;

public abstract class SimplePropertyNotifier implements PropertyNotifier {

	private PropertyObserver observer = null;

	public void addObserver(PropertyObserver p_observer)
	{
		if (observer != null)
			throw new Error("SimplePropertyNotifier doesn't support multiple observers");
		else
			observer = p_observer;
	}

	public void refresh() {
		observer.refreshed();
	}
}
