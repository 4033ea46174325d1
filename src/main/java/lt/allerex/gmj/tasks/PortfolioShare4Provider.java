/*
 * Lets a property sheet read and edit one share amount of a shared Portfolio as a Double, keeping
 * a matching array slot in step with it.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits LZUB_akcijos and the growth factor a[11] that f uses.
 */
class PortfolioShare4Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare4Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.LZUB_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    // A null or non-Double value throws here before either the field or the array slot
	    // changes.
	    port.a[11] = port.LZUB_akcijos = ((Double)value).doubleValue();
	  }


}
