package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Exposes SAParamOptimizer.url as an editable property. A null value makes set throw
 * NullPointerException.
 */
class UrlProvider extends SimplePropertyProvider {
	public SAParamOptimizer knap;
	public UrlProvider(SAParamOptimizer _knap) {
		knap = _knap;
	}
	public Object get() {
		return knap.url;
	}

	public void set(Object value) throws InvalidPropertyException {
		knap.url = new String(value.toString());
	}
}
