/*
 * Adapts the MEParameter field of a ShitMethodBase for the property sheet, boxing it as an Integer
 * on read and unboxing on write.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodMEProvider extends SimplePropertyProvider {
    public ShitMethodBase method;
    public MethodMEProvider(ShitMethodBase _method) {
        method = _method;
    }

    public Object get() {
        return new Integer(method.MEParameter);
    }

    public void set(Object value) throws InvalidPropertyException {
        // The value must be an Integer; any other type throws ClassCastException, not
        // InvalidPropertyException.
        method.MEParameter = ((Integer)value).intValue();
    }
}
