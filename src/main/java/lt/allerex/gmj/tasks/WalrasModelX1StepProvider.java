/*
 * Binds X1Step, default 1, to the property sheet as a double that customize bounds by 0.001 and
 * 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelX1StepProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelX1StepProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.X1Step);
  }

  /**
   * On its first call f steps through domain indexes 0 and 7 with this value.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.X1Step=((Double)value).doubleValue();

  }
}
