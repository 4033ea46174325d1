/*
 * Lets a property sheet read and edit one share amount of a shared Portfolio as a Double, keeping
 * a matching array slot in step with it.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits Rokiskio_akcijos and the growth factor a[15] that f uses.
 */
class PortfolioShare8Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare8Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.Rokiskio_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    // A null or non-Double value throws before anything is stored, so the field and a[15]
	    // never disagree.
	    port.a[15] = port.Rokiskio_akcijos = ((Double)value).doubleValue();
	  }


}
