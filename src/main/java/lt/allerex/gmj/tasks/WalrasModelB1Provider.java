/*
 * Binds B1, default 16, to the property sheet as a double that customize bounds by -1000 and 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelB1Provider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelB1Provider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.B1);
  }

  /**
   * Reaches the market only if set before the first f call.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.B1=((Double)value).doubleValue();

  }
}
