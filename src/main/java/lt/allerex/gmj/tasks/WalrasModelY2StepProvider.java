/*
 * Binds Y2Step, default 1, to the property sheet as a double that customize bounds by 0.001 and
 * 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelY2StepProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelY2StepProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.Y2Step);
  }

  /**
   * On its first call f steps through domain index 4 with this value.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.Y2Step=((Double)value).doubleValue();

  }
}
