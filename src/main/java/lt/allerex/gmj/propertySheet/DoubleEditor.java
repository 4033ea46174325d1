/*
 * Edits a Double property as text, turning number format errors into InvalidPropertyException so
 * that the field turns red.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleEditor extends StringablePropertyEditor implements PropertyStringer {	
	private PropertyProvider provider;

	public String getAsString()
	{
		return provider.get().toString();
	}

	public void setAsString(String p_value) throws InvalidPropertyException
	{
		try {
			provider.set(new Double(p_value));
		} catch (NumberFormatException e)
		{
			throw new InvalidPropertyException("Invalid number format");
		}
	}

	public DoubleEditor(PropertyProvider p_provider)
	{
		super();
		provider = p_provider;
		// This registration is what refreshes the text when the provider changes; the addObserver
		// call inside setStringer reaches the inherited no-op.
		provider.addObserver(this);
		setStringer(this);
	}
}
