/*
 * Binds P2Step, default 1, to the property sheet as a double that customize bounds by 0.001 and
 * 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelP2StepProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelP2StepProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.P2Step);
  }

  /**
   * On its first call f steps through domain index 5 with this value.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.P2Step=((Double)value).doubleValue();

  }
}
