/*
 * Exposes Portfolio.Rizika as an Integer. The value picks the utility column that RastiUp reads,
 * so it must stay within 0 to 3, the range customize sets.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class PortfolioRizikaProvider extends SimplePropertyProvider {

  public Portfolio port;

  public PortfolioRizikaProvider(Portfolio _port) {
    super();
    port = _port;
  }

  public Object get() {
    return new Integer(port.Rizika);
  }

  public void set(Object value) throws InvalidPropertyException {
    port.Rizika = ((Integer)value).intValue();
  }

}
