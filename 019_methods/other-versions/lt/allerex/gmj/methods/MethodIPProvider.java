/*
 * Property-sheet adapter for the initialPoints count of an IPMethodBase: get boxes the current int
 * as an Integer, and set unboxes its argument, which must be an Integer or the cast throws
 * ClassCastException, back into the field.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodIPProvider extends SimplePropertyProvider
{
  public IPMethodBase method;

  public MethodIPProvider(IPMethodBase m)
  {
    super();
    method = m;
  }

  public Object get()
  {
    return new Integer(method.initialPoints);
  }

  public void set(Object o) throws InvalidPropertyException
  {
    method.initialPoints = ((Integer)o).intValue();
  }
}
