/*
 * Binds Portfolio.Metodas, not multiplier, to the property sheet as an Integer; set casts its
 * argument and throws ClassCastException for other types.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class PortfolioMultiplierProvider extends SimplePropertyProvider {

  public Portfolio port;

  public PortfolioMultiplierProvider(Portfolio p) {
    this.port = p;
  }

  public Object get() {
    return new Integer(port.Metodas);
  }

  public void set(Object arg) throws InvalidPropertyException {
    port.Metodas = ((Integer)arg).intValue();
  }
}
