package lt.allerex.gmj;

/**
 * Receives the results of a method while it runs.
 */
public interface ResultLogger
{
	/**
	 * Logs a result; throws AbortedError when the run is stopped.
	 */
	public void log(Result result);

	/**
	 * @return result logged at the index
	 */
	public Result logAt(int index);

	/**
	 * Thrown through the method by log when the run is stopped.
	 */
	public static class AbortedError extends Error
	{
		/**
		 * An unchecked Error, so it passes out of run without being declared or caught as an
		 * Exception.
		 */
		public AbortedError()
		{
			super("Minimization aborted");
		}
	}
}
