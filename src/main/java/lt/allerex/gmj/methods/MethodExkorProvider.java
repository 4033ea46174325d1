package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Exposes ExkorMethodBase.it_w as an Integer property. set fails on non-Integer values.
 */
class MethodExkorProvider extends SimplePropertyProvider
{
	public ExkorMethodBase method;

	public MethodExkorProvider(ExkorMethodBase em)
	{
		super();
		method = em;
	}

	public Object get()
	{
		// A new box is made on each call, holding the current value.
		return new Integer(method.it_w);
	}

	public void set(Object o) throws InvalidPropertyException
	{
		// Writes straight into the method's field; a null argument throws on unboxing.
		method.it_w = ((Integer)o).intValue();
	}
}
