/*
 * Binds B2, default 16, to the property sheet as a double that customize bounds by -1000 and 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelB2Provider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelB2Provider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.B2);
  }

  /**
   * A null or non-Double value throws before the field changes.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.B2=((Double)value).doubleValue();

  }
}
