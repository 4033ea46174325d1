/*
 * Exposes Portfolio.Metodas to the property sheet as an Integer: 1 makes f sample outcomes and 2
 * makes it enumerate them. A non-Integer value throws ClassCastException.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class PortfolioMultiplierProvider extends SimplePropertyProvider {

  public Portfolio port;

  public PortfolioMultiplierProvider(Portfolio _port) {
    super();
    port = _port;
  }

  public Object get() {
    return new Integer(port.Metodas);
  }

  public void set(Object value) throws InvalidPropertyException {
    port.Metodas = ((Integer)value).intValue();
  }

}
