package lt.allerex.gmj.propertySheet;

/* Class to check if Double are correct*/
public class DoubleChecker extends SimplePropertyProvider {
		private PropertyProvider provider;
		private double min;
		private double max;

/* Consructor in what we decide min and max Double */		
		public DoubleChecker(PropertyProvider _provider,double _min,double _max) {
			provider = _provider;
			min = _min;
			max = _max;
		}

/* Method to get Double */		
		public Object get() {
			return provider.get();
		}

/* Method to set Double and checks if is from min to max*/		
		public void set(Object value) throws InvalidPropertyException {
			double d = ((Double)value).doubleValue();
			// Both bounds are inclusive: with min 0 and max 1, both 0 and 1 pass.
			if (d < min || d > max) throw new InvalidPropertyException("Out of bounds");
			// The wrapped provider is only written once the value is in range.
			provider.set(value);
	}
}
