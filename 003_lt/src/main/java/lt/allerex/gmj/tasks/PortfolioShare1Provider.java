package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits VB_akcijos only. a[8] holds the constructor-time value, so edits here leave it unchanged.
 */
class PortfolioShare1Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare1Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.VB_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    port.VB_akcijos = ((Double)value).doubleValue();
	  }


}
