/*
 * Lets a property sheet read and edit one share amount of a shared Portfolio as a Double, keeping
 * a matching array slot in step with it.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits Ukio_akcijos and the growth factor a[14] that f uses.
 */
class PortfolioShare7Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare7Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.Ukio_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    // A null or non-Double value throws here before either the field or the array slot
	    // changes.
	    port.a[14] = port.Ukio_akcijos = ((Double)value).doubleValue();
	  }


}
