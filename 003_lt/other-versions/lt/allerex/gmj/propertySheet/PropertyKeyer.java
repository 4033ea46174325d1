package lt.allerex.gmj.propertySheet;

/* Class for setting and getting keys */
public class PropertyKeyer extends SimplePropertyProvider {
		private KeyedPropertyProvider keyedProvider;
		private Object key;
		
/* Constructor that set up and gets key */		
		public PropertyKeyer(KeyedPropertyProvider _keyedProvider, Object _key) {
			key = _key;
			keyedProvider = _keyedProvider;
			keyedProvider.addObserver(this);
		}
		
		public Object get() {
				return keyedProvider.get(key);
		}

/* Method that sets the value for this key*/
		public void set(Object value) throws InvalidPropertyException {
				// Writes go through the keyed provider with this key, so it can check or adjust
				// other values.
				keyedProvider.set(key, value);
	}

}
