package lt.allerex.gmj.propertySheet;

/* Provider of several property values, each under its key */
public interface KeyedPropertyProvider extends PropertyNotifier, PropertyObserver {
	Object get(Object key);
	/**
	 * A value refused for the key is reported by throwing InvalidPropertyException.
	 */
	void set(Object key, Object value) throws InvalidPropertyException;
}
