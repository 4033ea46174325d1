/*
 * Exposes Sin.multiplier as a boxed Double; set casts its argument to Double, so another type
 * throws ClassCastException rather than InvalidPropertyException.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class SinMultiplierProvider extends SimplePropertyProvider {
	public Sin sin;

	public SinMultiplierProvider(Sin sin) {
		this.sin = sin;
	}

	public Object get() {
		return new Double(sin.multiplier);
	}

	public void set(Object o) throws InvalidPropertyException {
		sin.multiplier = ((Double)o).doubleValue();
	}
}
