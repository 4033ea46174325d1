/*
 * Collects every Result a running method logs, keeps the improving ones in a second list and
 * tracks the lowest and highest values, notifying observers at each step. The worker thread calls
 * log for each evaluation and setResult at the end. The UI thread may set a blocking monitor, so
 * that the worker parks inside log until unBlock wakes it.
 */
package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class ResultSet extends ResultNotifyer implements ResultLogger {
	protected Method method;
	protected Task task;
	protected Result lastResult;
	/**
	 * Both lists start with room for 1000 entries and grow by 1000 at a time.
	 */
	protected Vector log = new Vector(1000,1000);
	protected Vector progressLog = new Vector(1000,1000);
	protected double progress;
	protected double minValue;
	protected double maxValue;
    Object blockingMonitor;
	
	public ResultSet ( Method _method, Task _task ) {
		method = _method;
		task = _task;
		// These start at the extremes, so the first logged value sets both; only log changes them,
		// and newLog does not reset them.
		minValue = Double.MAX_VALUE;
		maxValue = -Double.MAX_VALUE;
		newLog();
	}

	public void newLog() {
		lastResult = new Result();
		log.removeAllElements();
		progressLog.removeAllElements();
		// Best value so far; starting at MAX_VALUE makes almost any first result count as
		// progress.
		progress = Double.MAX_VALUE;
		notifyAboutNewLog();
	}

	public void oldLog() {
		notifyAboutOldLog();
	}

	public void setResult ( Result r ) {
		lastResult = r;
		progressLog.addElement(
			new Result(method.iterations(),r.point,r.value)
		);
		notifyAboutFinalResult();
	}

    public synchronized void log ( Result r ) {
		lastResult = r;
	    log.addElement(r);
		if ( r.value < minValue ) {
			minValue = r.value;
		}
		if ( r.value > maxValue ) {
			maxValue = r.value;
		}
		// Example: values 5, 7 and 3 add 5 and 3 to progressLog, leaving minValue 3 and maxValue
		// 7.
		if ( r.value < progress ) {
			progress = r.value;
			progressLog.addElement(r);
			notifyAboutNewProgressResult();
		}
		notifyAboutNewResult();
		// Runs last, so observers have already seen this result before the worker parks.
		checkBlocking();
	}

 	public synchronized Result logAt ( int it ) {
		return (Result) log.elementAt(it);
	}

    public Result lastResult() {
		return lastResult;
	}

	public synchronized int resultCount() {
		return log.size();
	}

	public synchronized Result resultAt(int i) {
		return (Result) log.elementAt(i);
	}

	public synchronized int progressResultCount() {
		return progressLog.size();
	}

	public synchronized Result progressResultAt(int i) {
		return (Result) progressLog.elementAt(i);
	}

	public Task task() {
		return task;
	}

	public Method method() {
		return method;
	}

	public double minValue() {
		return minValue;
	}

	public double maxValue() {
		return maxValue;
	}

    public void blockOn ( Object monitor ) {
       	blockingMonitor = monitor;
    }

    public synchronized void unBlock () {
       	blockingMonitor = null;
       	notify();
    }

    // wakes whoever waits on the monitor, then parks until unBlock()
    private synchronized void checkBlocking () {
        if ( blockingMonitor != null ) {
           	synchronized (blockingMonitor) {
		        blockingMonitor.notify();
			}
			// wait releases this set's lock, which is held through log, so that unBlock can enter
			// and notify.
			try { wait(); } catch (InterruptedException e) {}
        }
    }
}
