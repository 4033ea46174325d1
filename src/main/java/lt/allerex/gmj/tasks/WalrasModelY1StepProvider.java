/*
 * Binds Y1Step, default 1, to the property sheet as a double that customize bounds by 0.001 and
 * 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelY1StepProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelY1StepProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.Y1Step);
  }

  /**
   * On its first call f steps through domain index 1 with this value.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.Y1Step=((Double)value).doubleValue();

  }
}
