/*
 * Binds a property sheet entry to a method's iterations field, boxing the value on get and
 * unboxing it on set. set throws ClassCastException for anything but an Integer.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodIterationsProvider extends SimplePropertyProvider {
    
    public MethodBase method;

    public MethodIterationsProvider(MethodBase method) {
        this.method = method;
    }

    public Object get() {
        return new Integer(method.iterations);
    }

    public void set(Object o) throws InvalidPropertyException {
        method.iterations = ((Integer)o).intValue();
    }
}
