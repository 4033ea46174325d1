/*
 * Keeps a point x between a min and a max. When a new min or max passes x, x is pulled to that
 * bound and the pulled value is remembered in realXValue until a later bound change sets it again.
 */
package lt.allerex.gmj.propertySheet;

/* Class to keep vulues of Double range*/
public class DoubleRangePointProvider extends DoubleRangeProvider {
	/**
	 * Holds x after a bound pulled it, or a typed x while it is being checked. When null, x.get()
	 * is the current point.
	 */
	private Object realXValue;
	
	protected PropertyProvider x;
	
		public PropertyKeyer xKeyer;

/* Constructor to enumerate min, current and max Double*/		
	public DoubleRangePointProvider(PropertyProvider _min,PropertyProvider _x, PropertyProvider _max) {
		super(_min, _max);
		
		x = _x;
		x.addObserver(this);
		
		xKeyer = new PropertyKeyer(this, x);
	}

	public void refresh() {
		super.refresh();
		xKeyer.refreshed();
	}

	public void set(Object key, Object value) throws InvalidPropertyException {
		Double xp = (realXValue != null) ? (Double)realXValue : (Double)x.get();
		double minV = ((Double)min.get()).doubleValue();
		double rxV = xp.doubleValue();
		double maxV = ((Double)max.get()).doubleValue();
		double v = ((Double)value).doubleValue();
		
		if (key == min) {
			min.set(value);
			
			if (v > maxV) {
				max.set(value); maxKeyer.refreshed();
			}
			
			// Example: with min 0, x 5 and max 10, setting min to 7 gives 7 > 5, so x becomes 7
			// and realXValue holds 7.
			if (v > rxV) {
				x.set(realXValue = value);
				xKeyer.refreshed();
			}
			else if (realXValue != null && rxV <= maxV) {
				x.set(realXValue);
				xKeyer.refreshed();
				realXValue = null;
			}
		}
		
		if (key == max) {
			max.set(value);
			
			// Example: with min 0 and max 10, setting max to -2 moves min to -2 and then pulls x
			// to -2.
			if (v < minV) {
				min.set(value); minKeyer.refreshed();
			}

			if (v < rxV) {
				x.set(realXValue = value);
				xKeyer.refreshed();
			}
			else if (realXValue != null && rxV >= minV) {
				x.set(realXValue);
				xKeyer.refreshed();
				realXValue = null;
			}
		}
		
		if (key == x) {
			// If a bound check below throws, the rejected value stays here and is used as x by the
			// next min or max change.
			realXValue = value;
			
			if (v < minV) 
				throw new InvalidPropertyException("Out of bounds");
			else if (v > maxV) 
				throw new InvalidPropertyException("Out of bounds");
			else {
				realXValue = null;
				x.set(value);
			}
		}
	}
}
