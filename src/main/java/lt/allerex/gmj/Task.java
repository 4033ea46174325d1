package lt.allerex.gmj;

/**
 * Task interface - defines function evaluation algorithm and Wiener process.
 */
public interface Task extends Customizable
{
	/**
	 * @return domain object for the task
	 */
	public Domain domain();
	/**
	 * @return Wiener domain object for the task
	 */
	public default WienerDomain wienerDomain() { return null; }
	
	/**
	 * function evaluation
	 * @param point to use
	 */
	public double f(Point point);
}
