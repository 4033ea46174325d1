/*
 * Binds Z22, default 0.2, to the property sheet as a double that customize bounds by -1000 and
 * 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelZ22Provider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelZ22Provider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.Z22);
  }

  /**
   * A null or non-Double value throws before the field changes.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.Z22=((Double)value).doubleValue();

  }
}
