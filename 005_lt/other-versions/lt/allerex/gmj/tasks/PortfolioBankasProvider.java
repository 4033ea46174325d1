/*
 * Binds Portfolio.Bankas to the property sheet; get boxes the double, and set casts to Double, so
 * any other type throws ClassCastException.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class PortfolioBankasProvider extends SimplePropertyProvider {
  public Portfolio port;

  public PortfolioBankasProvider(Portfolio p) { this.port = p; }

  public Object get() { return new Double(port.Bankas); }

  public void set(Object arg) throws InvalidPropertyException {
    port.Bankas = ((Double)arg).doubleValue();
  }
}
