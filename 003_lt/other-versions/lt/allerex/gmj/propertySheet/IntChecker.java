package lt.allerex.gmj.propertySheet;

/* Class to check if integer are correct */
public class IntChecker extends SimplePropertyProvider {
		private PropertyProvider provider;
		private int min;
		private int max;

/* constructor to set in range integer*/		
		public IntChecker(PropertyProvider _provider,int _min,int _max) {
			provider = _provider;
			min = _min;
			max = _max;
			
			// Refreshes from the wrapped provider are passed on to this checker's observer.
			provider.addObserver(this);
		}

/* Method to get Integer*/		
		public Object get() {
			return provider.get();
		}

/* Method to set integer */		
		public void set(Object value) throws InvalidPropertyException {
			// The Integer is widened to double for the comparison; both bounds are inclusive.
			double d = ((Integer)value).intValue();
			if (d < min || d > max) throw new InvalidPropertyException("Out of bounds");
			provider.set(value);
	}
}
