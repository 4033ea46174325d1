/*
 * Ties a value x to a min/max range. Moving a bound past x moves x onto that bound. An x outside
 * the range is refused but kept in realXValue, and a later bound change either applies it to x or
 * replaces it with the bound. Other values changed along the way are announced through their
 * keyers.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleRangePointProvider extends DoubleRangeProvider {

	protected PropertyProvider x;
	public PropertyKeyer xKeyer;

	/**
	 * Null unless x was refused or pushed onto a bound; while set, set() reads it in place of x.
	 */
	private Object realXValue = null;

	public void refresh()
	{
		super.refresh();
		xKeyer.refreshed();
	}

	public void set(Object pt, Object obj) throws InvalidPropertyException
	{
		double p_min = ((Double)min.get()).doubleValue();
		// A pending value counts against the new bounds just as x would.
		double p_x = (realXValue != null) ? (Double)realXValue : (Double)x.get();
		double p_max = ((Double)max.get()).doubleValue();
		double p_value = ((Double)obj).doubleValue();

		if (pt == min)
		{
			min.set(obj);
			if (p_value > p_max) {
				max.set(obj);
				maxKeyer.refreshed();
			}
			// Example: with min 0, x 3 and max 10, setting min to 5 sets x to 5 and keeps 5
			// pending.
			if (p_value > p_x)
			{
				x.set(realXValue=obj);
				xKeyer.refreshed();
			}
			else if (realXValue != null && p_x <= p_max) {
				x.set(realXValue);
				xKeyer.refreshed();
				realXValue = null;
			}
		}
		if (pt == max)
		{
			max.set(obj);
			if (p_value < p_min) {
				min.set(obj);
				minKeyer.refreshed();
			}
			if (p_value < p_x)
			{
				x.set(realXValue=obj);
				xKeyer.refreshed();
			}
			else if (realXValue != null && p_x >= p_min) {
				x.set(realXValue);
				xKeyer.refreshed();
				realXValue = null;
			}
		}
		if (pt == x)
		{
			// Stored before the checks, so a refused value stays pending after the throw.
			realXValue = obj;
			if ((p_value < p_min))
			{
				throw new InvalidPropertyException("Out of bounds");
			}
			if ((p_value > p_max))
			{
				throw new InvalidPropertyException("Out of bounds");
			}
			realXValue = null;
			x.set(obj);
		}
	}

	public DoubleRangePointProvider(PropertyProvider p_min, PropertyProvider p_x,PropertyProvider p_max)
	{
		super(p_min,p_max);
		x = p_x;
		
		x.addObserver(this);
		xKeyer = new PropertyKeyer(this,x);
	}
}
