/*
 * Exposes one fixed slot of a shared Object array as a property, reading and writing it in place.
 */
package lt.allerex.gmj.propertySheet;

public class ArrayElementProvider extends SimplePropertyProvider {

	private Object[] array;
	private int index;

	public Object get()
	{
		return array[index];
	}

	public void set(Object p_value) throws InvalidPropertyException
	{
		array[index] = p_value;
	}

	/**
	 * Passes a change notice on through refresh.
	 */
	public void refreshed()
	{
		refresh();
	}

	public ArrayElementProvider(Object[] p_value, int p_index)
	{
		array = p_value;
		index = p_index;
	}
}
