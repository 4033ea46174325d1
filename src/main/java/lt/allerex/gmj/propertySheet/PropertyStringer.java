package lt.allerex.gmj.propertySheet;

/* Property value as text */
public interface PropertyStringer extends PropertyNotifier {
	String getAsString();
	/**
	 * A refused text throws InvalidPropertyException, and StringablePropertyEditor then turns the
	 * field red.
	 */
	void setAsString(String text) throws InvalidPropertyException;
}
