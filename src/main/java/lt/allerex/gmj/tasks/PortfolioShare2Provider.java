/*
 * get boxes Hermio_akcijos as a Double. set stores a single value into both that field and a[9],
 * so the two are equal after each set.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits Hermio_akcijos and the growth factor a[9] that f uses.
 */
class PortfolioShare2Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare2Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.Hermio_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    // A value that is not a Double fails with ClassCastException before either field changes.
	    port.a[9] = port.Hermio_akcijos = ((Double)value).doubleValue();
	  }


}
