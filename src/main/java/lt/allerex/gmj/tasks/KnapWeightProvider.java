/*
 * Lets the property sheet read and set a Knapsack's total_weight, the capacity that calculation
 * checks; set expects a Double, and any other type throws ClassCastException.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class KnapWeightProvider extends SimplePropertyProvider {

  public Knapsack knap;

  public KnapWeightProvider(Knapsack _knap) {
    super();
    knap = _knap;
  }

  public Object get() {
    return new Double(knap.total_weight);
  }

  public void set(Object value) throws InvalidPropertyException {
    knap.total_weight = ((Double)value).doubleValue();
  }

}
