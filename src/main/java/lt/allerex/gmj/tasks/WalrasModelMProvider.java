/*
 * Binds M, default 5, to the property sheet as an integer that customize bounds by 1 and 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelMProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelMProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Integer(_model.M);
  }

  /**
   * Expects an Integer; unboxing a null value throws before M changes.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.M=((Integer)value).intValue();

  }
}
