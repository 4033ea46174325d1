package lt.allerex.gmj;

/**
 * Method interface - defines minimization algorithm.
 */
public interface Method extends Customizable
{
	/**
	 * @return number of iterations to be performed
	 */
	public int iterations();

	/**
	 * Execute algorithm
	 * @param resultLogger logger to log every evaluation to
	 * @param task task to minimize
	 * @return best result found
	 */
	public Result run(ResultLogger resultLogger, Task task);
}
