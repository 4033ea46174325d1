/*
 * Connects the Kalnapilis share figure of a Portfolio to the property sheet. Writing stores one
 * number in both places, so get and the next f call agree.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits Kalnapilio_akcijos and the growth factor a[17] that f uses.
 */
class PortfolioShare10Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare10Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.Kalnapilio_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    port.a[17] = port.Kalnapilio_akcijos = ((Double)value).doubleValue();
	  }


}
