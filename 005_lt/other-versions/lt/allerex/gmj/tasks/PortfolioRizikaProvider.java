/*
 * Binds Portfolio.Rizika to the property sheet; set requires an Integer, and the value must stay 0
 * to 3 because it indexes the naud_f columns.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class PortfolioRizikaProvider extends SimplePropertyProvider {
  public Portfolio port;

  public PortfolioRizikaProvider(Portfolio p) { this.port = p; }

  public Object get() { return new Integer(port.Rizika); }

  public void set(Object arg) throws InvalidPropertyException {
    port.Rizika = ((Integer)arg).intValue();
  }
}
