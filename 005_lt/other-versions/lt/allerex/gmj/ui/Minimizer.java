/*
 * Runs the chosen method on a ResultSet in its own thread and reports start, pause, resume and end
 * to a MinimizerDirector. Pausing and stopping both work by making the set park the worker inside
 * its next log call.
 */
package lt.allerex.gmj.ui;

import lt.allerex.gmj.Result;
import lt.selmera.awt.ErrorMessageBox;

public class Minimizer extends Thread {
	protected ResultSet set;
	protected MinimizerDirector director;
	protected boolean suspended;

	public Minimizer ( MinimizerDirector director, ResultSet set ) {
		this.director = director;
		this.set = set;
		// Clears the set's logs and tells its observers, so each new Minimizer starts a fresh log
		// even on a set that is reused.
		this.set.newLog();
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void resumeMinimizer() {
		suspended = false;
		set.unBlock();
		director.minimizerStateChanged();
	}
	
	public void run() {
		try {
			Result result = set.method.run(set,set.task);
			set.setResult(result);
		} catch ( Exception e ) {
			new ErrorMessageBox("Method execution failed", e ).show();
		}
		// Reached after a normal end or after a caught Exception, and it runs on this worker
		// thread.
		director.minimizationComplete();
	}

	public void startMinimizer() {
		suspended = false;
		set.unBlock();
		start();
		director.minimizerStateChanged();
	}

	public synchronized void stopMinimizer() {
		if ( isAlive() ) {
			// A suspended worker is already parked in the set, so only a running worker needs the
			// wait.
			if (!suspended) {
				// let the running method reach its next log call and park there
				set.blockOn(this);
				try {
					// Woken when the worker reaches its next log call, which notifies this object;
					// after 5 seconds the thread is stopped anyway.
					wait(5000);
				} catch (InterruptedException e){}
			}
			suspended = false;
			stop();
	}	}

	public void suspendMinimizer() {
		suspended = true;
		// The worker does not halt at once; it parks at its next log call.
		set.blockOn(this);
		director.minimizerStateChanged();
	}

}
