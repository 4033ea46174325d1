/*
 * Keeps a pair of Double providers ordered so that min ≤ max, keyed by the providers themselves;
 * the two PropertyKeyer fields give editors a plain provider for each end.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleRangeProvider implements KeyedPropertyProvider {

	protected PropertyProvider min, max;

	public PropertyKeyer minKeyer;
	public PropertyKeyer maxKeyer;

	/**
	 * Ignored; refresh updates the two keyers directly.
	 */
	public void addObserver(PropertyObserver p_observers_) {
	}

	public void refresh()
	{
		minKeyer.refreshed();
		maxKeyer.refreshed();
	}

	public void refreshed()
	{
		refresh();
	}

	public Object get(Object pt)
	{
		return ((PropertyProvider)pt).get();
	}

	public void set(Object pt, Object obj) throws InvalidPropertyException
	{
		double p_min = ((Double)min.get()).doubleValue();
		double p_max = ((Double)max.get()).doubleValue();
		double p_value = ((Double)obj).doubleValue();

		// Moving one end past the other drags the other along: with min 2 and max 5, setting min
		// to 7 sets max to 7 as well and refreshes its keyer. Both bounds are read before either
		// set.
		if (pt == min)
		{
			min.set(obj);
			if (p_value > p_max) {
				max.set(obj);
				maxKeyer.refreshed();
			}
		}
		if (pt == max)
		{
			max.set(obj);
			if (p_value < p_min) {
				min.set(obj);
				minKeyer.refreshed();
			}
		}
	}

	public DoubleRangeProvider(PropertyProvider p_min, PropertyProvider p_max)
	{
		min = p_min;
		max = p_max;

		min.addObserver(this);
		max.addObserver(this);

		minKeyer = new PropertyKeyer(this,min);
		maxKeyer = new PropertyKeyer(this,max);
	}
}
