/*
 * Exposes one element of a shared double array as a boxed Double property; set needs a Double, and
 * any other type fails with a ClassCastException.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleArrayProvider extends SimplePropertyProvider {

	private double[] array;
	private int index;

    public Object get()
	{
		return new Double(array[index]);
	}

    public void set(Object p_value) throws InvalidPropertyException
	{
		array[index] = ((Double)p_value).doubleValue();
	}			
	
    public DoubleArrayProvider(double[] p_value, int p_index)
	{
		array = p_value;
		index = p_index;
	}
}
