/*
 * Exposes the initialPoints field of an IPMethodBase as an integer property, boxing it on get and
 * unboxing it on set.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class MethodIPProvider extends SimplePropertyProvider {	
	
	// ===== Data members ======================================================	
	public IPMethodBase method;

	// ===== PropertyProvider abstractions =====================================	
	public Object get() {
		return new Integer(method.initialPoints);
	}
	
	public void set(Object value) throws InvalidPropertyException {		
		// Stores the value with no range check; a non-Integer value throws ClassCastException and
		// null throws NullPointerException.
		method.initialPoints = ((Integer) value).intValue();
	}

	// ===== Constructors ======================================================
	public MethodIPProvider(IPMethodBase method) {
		this.method = method;
	}

} // End of MethodIPProvider class
