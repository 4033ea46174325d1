/*
 * Adapts the MParameter field of a ShitMethodBase for the property sheet, boxing it as an Integer
 * on read and unboxing on write.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodMProvider extends SimplePropertyProvider {
    public ShitMethodBase method;
    public MethodMProvider(ShitMethodBase _method) {
        method = _method;
    } // MethodMProvider

    public Object get() {
        return new Integer(method.MParameter);
    } // get

    public void set(Object value) throws InvalidPropertyException {
        // Writes straight into the method object given to the constructor, with no range check
        // here.
        method.MParameter = ((Integer)value).intValue();
    } // set
}
