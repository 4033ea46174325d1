package lt.allerex.gmj.propertySheet;

/* Class to edit and manipulate Double */	
public class DoubleEditor extends StringablePropertyEditor implements PropertyStringer {
	private PropertyProvider provider;
	
/* Constructor */	
	public DoubleEditor(PropertyProvider _provider) {
		provider = _provider;
		// Observing the provider lets this editor redraw when the value changes.
		provider.addObserver(this);
		setStringer(this);
	}
	
/* Method to get Double as String */	
	public String getAsString() {
		return provider.get().toString();
	}
	
/* Method to take Double from String */	
	public void setAsString(String text) throws InvalidPropertyException {
		try {
			// Text that is not a number becomes InvalidPropertyException, which fieldChanged shows
			// as a red field.
			provider.set(new Double(text));
		} catch (NumberFormatException e) {
			throw new InvalidPropertyException("Invalid number format");
		}
	}
}
