/*
 * Lets the property sheet read and replace a Knapsack's data_url. A new URL takes effect at the
 * next f call, which reloads the data.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class KnapDataUrlProvider extends SimplePropertyProvider {
  public Knapsack knap;

  public KnapDataUrlProvider(Knapsack _knap) {
    super();
    knap = _knap;
  }

  public Object get() {
    return knap.data_url;
  }

  public void set(Object value) throws InvalidPropertyException {
    knap.data_url = new String(value.toString());
  }
}
