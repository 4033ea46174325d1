/*
 * get boxes LTB_akcijos as a Double. set stores a single value into both that field and a[10], so
 * the two are equal after each set.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits LTB_akcijos and the growth factor a[10] that f uses.
 */
class PortfolioShare3Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare3Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.LTB_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    // A value that is not a Double fails with ClassCastException before either field changes.
	    port.a[10] = port.LTB_akcijos = ((Double)value).doubleValue();
	  }


}
