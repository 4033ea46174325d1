package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Edits Eps as a Double; it reaches the market only if set before the first f call.
 */
class WalrasModelEpsProvider extends SimplePropertyProvider {
  public WalrasModel _model;
  public WalrasModelEpsProvider(WalrasModel model)
  {
    super();
    _model = model;
  }

  public Object get()
  {
    return new Double(_model.Eps);
  }

  public void set(Object value) throws InvalidPropertyException {
    // A value that is not a Double throws ClassCastException, and null throws
    // NullPointerException, before Eps changes.
    _model.Eps=((Double)value).doubleValue();

  }
}
