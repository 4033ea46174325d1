/*
 * Reads and writes a public field of an object by reflection, looking the field up by name once.
 */
package lt.allerex.gmj.propertySheet;

import java.lang.reflect.Field;

public class FieldProvider extends SimplePropertyProvider {

	private Object container;
	private Field field;

    public Object get()
	{
		try {
			return field.get(container);
		} catch (Exception e)
		{
			System.out.println(e);
			return null;
		}
	}

    public void set(Object p_value) throws InvalidPropertyException
	{
		try {
			field.set(container,p_value);
		} catch (Exception e)
		{
			System.out.println(e);
			throw new InvalidPropertyException("Invalid field");
		}
	}

	public void refreshed()
	{
		refresh();
	}

    public FieldProvider(Object p_container, String fieldname)
	{
		container = p_container;

		try {
			// getField finds only public fields, inherited ones included. If the lookup fails,
			// field stays null, so get prints an error and returns null, and set throws
			// InvalidPropertyException.
			field = container.getClass().getField(fieldname);
		} catch (Exception e)
		{
			field = null;
		}
	}
}
