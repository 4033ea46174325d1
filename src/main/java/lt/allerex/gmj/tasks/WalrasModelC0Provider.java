/*
 * Binds C0, default 20, to the property sheet as a double that customize bounds by -1000 and 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelC0Provider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelC0Provider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.C0);
  }

  /**
   * f copies C0 into the new market once, on its first call.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.C0=((Double)value).doubleValue();

  }
}
