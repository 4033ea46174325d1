/*
 * Lets a property sheet read and edit one share amount of a shared Portfolio as a Double, keeping
 * a matching array slot in step with it.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits SiauliuB_akcijos and the growth factor a[12] that f uses.
 */
class PortfolioShare5Provider extends SimplePropertyProvider {

	  public Portfolio port;

	  public PortfolioShare5Provider(Portfolio _port) {
	    super();
	    port = _port;
	  }

	  public Object get() {
	    return new Double(port.SiauliuB_akcijos);
	  }

	  public void set(Object value) throws InvalidPropertyException {
	    // A null or non-Double value throws before anything is stored, so the field and a[12]
	    // never disagree.
	    port.a[12] = port.SiauliuB_akcijos = ((Double)value).doubleValue();
	  }


}
