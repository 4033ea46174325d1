/*
 * Binds X2Step, default 1, to the property sheet as a double that customize bounds by 0.001 and
 * 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelX2StepProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelX2StepProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.X2Step);
  }

  /**
   * On its first call f steps through domain indexes 6 and 3 with this value.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.X2Step=((Double)value).doubleValue();

  }
}
