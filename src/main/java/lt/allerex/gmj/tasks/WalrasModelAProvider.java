/*
 * Binds the model's A field, default 10, to the property sheet, which customize registers as an
 * integer bounded by 1 and 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelAProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelAProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Integer(_model.A);
  }

  /**
   * f hands A to the market only on its first call.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.A=((Integer)value).intValue();

  }
}
