/*
 * Binds Alfa2, default -1, to the property sheet as a double that customize bounds by -1000 and
 * 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class WalrasModelAlfa2Provider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelAlfa2Provider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.Alfa2);
  }

  /**
   * The value must be a Double; f reads it only once.
   */
  public void set(Object value) throws InvalidPropertyException {
    _model.Alfa2=((Double)value).doubleValue();

  }
}
