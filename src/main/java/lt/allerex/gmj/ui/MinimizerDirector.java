package lt.allerex.gmj.ui;

/**
 * Directs a Minimizer; both calls come on the minimizer thread.
 */
public interface MinimizerDirector {
	/**
	 * Both methods run on the minimizer thread, so any Swing work must be posted to the event
	 * thread.
	 */
	public void minimizationComplete();

	public void minimizerStateChanged();
}
