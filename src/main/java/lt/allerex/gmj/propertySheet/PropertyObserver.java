package lt.allerex.gmj.propertySheet;

/* Observer that is told when a property has changed */
public interface PropertyObserver {
	/**
	 * Called after a change; StringablePropertyEditor rereads its text here.
	 */
	void refreshed();
}
