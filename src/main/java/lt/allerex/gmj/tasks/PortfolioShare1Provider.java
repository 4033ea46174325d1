/*
 * Connects the first share figure of a Portfolio to the property sheet. set writes the field and
 * the factor together, and a non-Double value throws ClassCastException before either changes.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits VB_akcijos and the growth factor a[8] that f uses.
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
	    port.a[8] = port.VB_akcijos = ((Double)value).doubleValue();
	  }


}
