package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Abstract implementation of Task.
 */
public abstract class AbstractTask implements Task
{
	/**
	 * @return domain object for the task
	 */
	public abstract Domain domain();
	
	/**
	 * function evaluation
	 * @param point to use
	 */
	public abstract double f(Point point);
	
	/**
	 * Customize task parametres
	 */
	public abstract void customize(PropertyManager mgr);
}
