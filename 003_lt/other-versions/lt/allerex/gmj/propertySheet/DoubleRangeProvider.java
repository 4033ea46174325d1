package lt.allerex.gmj.propertySheet;

/*  Class to edit range of Double */
public class DoubleRangeProvider implements KeyedPropertyProvider {
		protected PropertyProvider min;
		protected PropertyProvider max;
		
		public PropertyKeyer minKeyer;
		public PropertyKeyer maxKeyer;
		
/* Constructor that observes min and max and makes a keyer for each */				
		public DoubleRangeProvider(PropertyProvider _min, PropertyProvider _max) {
			min = _min;
			max = _max;
			
			min.addObserver(this);
			max.addObserver(this);	
		
			minKeyer = new PropertyKeyer(this, min);
			maxKeyer = new PropertyKeyer(this, max);
		}

		/**
		 * Observers are not kept; the keyers are refreshed directly instead.
		 */
		public void addObserver(PropertyObserver obs) {
	}

/* Method to notify both PropertyKeyers*/
		public void refresh() {
			minKeyer.refreshed();
			maxKeyer.refreshed();
		}
		
/* Method called when min or max changed*/
		public void refreshed() {
			refresh();
		}
		
/* Method to get Property*/
		public Object get(Object key) {
			 // The key is one of the two providers, as the keyers pass them.
			 return ((PropertyProvider)key).get();
		}

/* Method to edit Property, seting new number in limits*/
		public void set(Object key, Object value) throws InvalidPropertyException {
			// Both ends are read before either is written, so the checks below use the old values.
			double minV = ((Double)min.get()).doubleValue();
			double maxV = ((Double)max.get()).doubleValue();
			double v = ((Double)value).doubleValue();
			
			if (key == min) {
				min.set(value);
				
				// Setting min above max moves max too, e.g. min 8 with max 5 gives 8 to 8.
				if (v > maxV) {
					max.set(value); maxKeyer.refreshed();
				}
			}

			if (key == max) {
				max.set(value);
				
				if (v < minV) {
					min.set(value); minKeyer.refreshed();
				}
			}
		}
}
