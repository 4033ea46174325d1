/*
 * Turns a keyed provider and one fixed key into a plain provider, so that a single-value editor
 * can edit one entry of it.
 */
package lt.allerex.gmj.propertySheet;

public class PropertyKeyer extends SimplePropertyProvider {

	private KeyedPropertyProvider keyedProvider;
	private Object key;

    public Object get()
	{
		return keyedProvider.get(key);
	}

    public void set(Object p_value) throws InvalidPropertyException
	{
		keyedProvider.set(key,p_value);
	}

    public PropertyKeyer(KeyedPropertyProvider p_value, Object p_key)
	{
		key = p_key;
		keyedProvider = p_value;
		keyedProvider.addObserver(this);
	}
}
