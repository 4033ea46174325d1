/*
 * Lets a property sheet read and edit one share amount of a shared Portfolio as a Double, keeping
 * a matching array slot in step with it.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits Snoro_akcijos and the growth factor a[13] that f uses.
 */
class PortfolioShare6Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare6Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.Snoro_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    // A null or non-Double value throws here before either the field or the array slot
	    // changes.
	    port.a[13] = port.Snoro_akcijos = ((Double)value).doubleValue();
	  }


}
