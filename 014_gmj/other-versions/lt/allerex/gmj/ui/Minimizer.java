/*
 * Runs an optimization method against one result set on a background thread and reports to a
 * director. startMinimizer resumes the set, starts the thread and notifies the director.
 * suspendMinimizer and stopMinimizer block the set on this thread, and resumeMinimizer releases
 * it. When run ends, normally, aborted or failed, minimizationComplete is still called.
 */
package lt.allerex.gmj.ui;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.tasks.SAParamOptimizer;
import lt.selmera.debug.ErrorLog;

public class Minimizer extends Thread {

	protected ResultSet set;
	protected MinimizerDirector director;
	protected boolean suspended;

	public Minimizer(MinimizerDirector minimizerdirector, ResultSet resultset) {
		director = minimizerdirector;
		set = resultset;
		setPriority(4);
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
		try {
			// The method writes its progress into the set, and the final result is stored back on
			// it.
			Result result = set.method.run(set, set.task);
			set.setResult(result);
			try {
			  SAParamOptimizer sap = (SAParamOptimizer) set.task;
			} catch (ClassCastException e) {
                        }
		} catch (lt.allerex.gmj.ResultLogger.AbortedError e) {
                } catch (Exception exception) {
			ErrorLog.defaultLog().log("Method execution failed", exception);
		}
		director.minimizationComplete();
	}

	public void startMinimizer() {
		suspended = false;
		set.resume();
		start();
		director.minimizerStateChanged();
	}

	/**
	 * Has no effect once the thread has ended; otherwise it clears suspended, blocks the set and
	 * interrupts the thread.
	 */
	public synchronized void stopMinimizer() {
		if (isAlive()) {
			suspended = false;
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
