/*
 * Property provider that reads and writes the url field of one SAParamOptimizer, storing
 * value.toString() as a new String.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class UrlProvider extends SimplePropertyProvider {
	public SAParamOptimizer optimizer;
	public UrlProvider(SAParamOptimizer _optimizer) {
		optimizer = _optimizer;
	}
	public Object get() {
		return optimizer.url;
	}

	public void set(Object value) throws InvalidPropertyException {
		optimizer.url = new String(value.toString());
	}
}
