package lt.allerex.gmj.propertySheet;

/* Class to set and get elements of array */
public class DoubleArrayProvider extends SimplePropertyProvider {
	private double[] array;
	private int index;
	
/* Constructor that keeps the array and the index of the element to provide */	
	public DoubleArrayProvider(double[] _array, int _index) {
		array = _array;
		index = _index;
	}

/* This method returns the element at the index */	
	public Object get() {
		// Wraps the element in a Double; an index outside the array throws here.
		return new Double(array[index]);
	}

/* This method stores the value at the index */	
	public void set(Object value) throws InvalidPropertyException {
		// The value must be a Double, otherwise the cast throws.
		array[index] = ((Double)value).doubleValue();
	}
}
