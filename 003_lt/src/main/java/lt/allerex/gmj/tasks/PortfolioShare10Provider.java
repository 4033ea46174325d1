package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits Kalnapilio_akcijos only. a[17] copied that value in the constructor, so later edits leave
 * a[17] unchanged.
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
	    port.Kalnapilio_akcijos = ((Double)value).doubleValue();
	  }


}
