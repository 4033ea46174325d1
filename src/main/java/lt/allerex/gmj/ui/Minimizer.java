/*
 * Runs an optimisation method on its own lower-priority thread and uses the ResultSet as both the
 * logger and the pause gate. Suspending or stopping marks the set as blocked on this thread, so
 * the method's next log call parks or aborts, and resuming clears the mark. When the run ends, the
 * director is told, whether it ended normally, by abort or by failure.
 */
package lt.allerex.gmj.ui;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.selmera.debug.ErrorLog;

public class Minimizer extends Thread {
	protected ResultSet set;
	protected boolean suspended;
	protected MinimizerDirector director;

	public Minimizer(MinimizerDirector aDirector, ResultSet aSet) {
		super();
		director = aDirector;
		set = aSet;
		setPriority(NORM_PRIORITY - 1);
		set.startLog();
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void resumeMinimizer() {
		suspended = false;
		set.resume();
		director.minimizerStateChanged();
	}

	public void run() {
		Result result;

		try {
			result = set.method.run(set, set.task);
			set.setResult(result);
		} catch (ResultLogger.AbortedError e) {
		} catch (Exception e) {
			ErrorLog.defaultLog().log("Method execution failed", e);
		}

		// Reached after success, abort and failure alike.
		director.minimizationComplete();
	}

	public void startMinimizer() {
		suspended = false;

		set.resume();
		start();

		director.minimizerStateChanged();
	}

	public synchronized void stopMinimizer() {
		if (isAlive()) {
			suspended = false;
			// Interrupting after blockOn makes the next log call throw AbortedError. If the thread
			// is already parked in wait, the interrupt wakes it and it throws the same error.
			set.blockOn(this);
			interrupt();
		}
	}

	public void suspendMinimizer() {
		suspended = true;
		set.blockOn(this);

		director.minimizerStateChanged();
	}
}
