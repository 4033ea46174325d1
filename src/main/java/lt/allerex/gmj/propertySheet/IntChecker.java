/*
 * Wraps another provider and rejects Integer values outside the inclusive range [min, max]; reads
 * pass straight through, and it registers itself as an observer of the wrapped provider.
 */
package lt.allerex.gmj.propertySheet;

public class IntChecker extends SimplePropertyProvider {

	private PropertyProvider provider;
	private int min;
	private int max;

    public Object get()
	{
		return provider.get();
	}

    public void set(Object obj) throws InvalidPropertyException
	{
        double   p_value = ((Integer)obj).intValue();
		if ((p_value < min) || (p_value > max))
		{
			throw new InvalidPropertyException("Out of bounds");
		}
		provider.set(obj);
	}

    public IntChecker(PropertyProvider p_provider, int p_min, int p_max)
	{
		provider = p_provider;
		min = p_min;
		max = p_max;
		provider.addObserver(this);
	}
}
