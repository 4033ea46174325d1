package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Abstract implementation of Method.
 */
public abstract class AbstractMethod implements Method
{
	/**
	 * @return number of iterations to be performed
	 */
	public abstract int iterations();
	
	/**
	 * Execute algorithm
	 * @param resultLogger logger to log results to
	 */
	public abstract Result run(ResultLogger resultLogger, Task task);
	
	/**
	 * Customize algorithm control parametres
	 */
	public abstract void customize(PropertyManager mgr);
}
