package lt.allerex.gmj.propertySheet;

/* Tells its observer when the property has changed */
public interface PropertyNotifier {
	void addObserver(PropertyObserver observer);
	/**
	 * Implementations may leave this empty, as StringablePropertyEditor does.
	 */
	void refresh();
}
