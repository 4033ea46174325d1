/*
 * Property-sheet adapter for a FlexiMethodBase's fnmax: get boxes the int as an Integer, and set
 * unboxes its argument, which must be an Integer or the cast fails, into the field.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodFlexiProvider_fnmax extends SimplePropertyProvider
{
  public FlexiMethodBase method;

  public MethodFlexiProvider_fnmax(FlexiMethodBase fm)
  {
    super();
    method = fm;
  }

  public Object get()
  {
    return new Integer(method.fnmax);
  }

  public void set(Object o) throws InvalidPropertyException
  {
    method.fnmax = ((Integer)o).intValue();
  }
}
