package lt.allerex.gmj.propertySheet;

/* Reads and writes a property value; observes the providers it depends on */
public interface PropertyProvider extends PropertyNotifier, PropertyObserver {
	Object get();
	/**
	 * A refused value is reported by throwing InvalidPropertyException.
	 */
	void set(Object value) throws InvalidPropertyException;
}
