/*
 * Property-sheet adapter for a FlexiMethodBase's eps: get boxes the double as a Double, and set
 * unboxes its argument, which must be a Double or the cast fails, into the field.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodFlexiProvider_eps extends SimplePropertyProvider
{
  public FlexiMethodBase method;

  public MethodFlexiProvider_eps(FlexiMethodBase fm)
  {
    super();
    method = fm;
  }

  public Object get()
  {
    return new Double(method.eps);
  }

  public void set(Object o) throws InvalidPropertyException
  {
    method.eps = ((Double)o).doubleValue();
  }
}
