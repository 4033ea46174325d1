/*
 * Wraps another provider and rejects Double values outside the inclusive range [min, max] before
 * passing them on; reads go straight through.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleChecker extends SimplePropertyProvider {

	private PropertyProvider provider;
	private double min;
	private double max;

    public Object get()
	{
		return provider.get();
	}

    public void set(Object obj) throws InvalidPropertyException
	{
        double  p_value = ((Double)obj).doubleValue();
		// NaN fails both comparisons and so passes the check.
		if ((p_value < min) || (p_value > max))
		{
			throw new InvalidPropertyException("Out of bounds");
		}
		provider.set(obj);
	}

    public DoubleChecker(PropertyProvider p_provider, double p_min, double p_max)
	{
		provider = p_provider;
		min = p_min;
		max = p_max;
	}
}
