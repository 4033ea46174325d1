package lt.allerex.gmj.propertySheet;

/* Class to edit integer */
public class IntEditor extends StringablePropertyEditor implements PropertyStringer {
	private PropertyProvider provider;

/* Constructor */	
	public IntEditor(PropertyProvider _provider) {
		provider = _provider;
		provider.addObserver(this);
		setStringer(this);
	}
	
/* Method to put integer in String */	
	public String getAsString() {
		return provider.get().toString();
	}
	
/* Method to take integer in String */	
	public void setAsString(String text) throws InvalidPropertyException {
		try {
			// Text must be a decimal integer; anything else, including numbers too large for int,
			// becomes InvalidPropertyException.
			provider.set(new Integer(text));
		} catch (NumberFormatException e) {
			throw new InvalidPropertyException("Invalid number format");
		}
	}
}
