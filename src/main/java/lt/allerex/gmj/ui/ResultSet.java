/*
 * Collects results while a method runs. Every logged result goes into the full log, and each
 * result below the best so far also goes into the progress log, while the min and max values are
 * tracked and observers are notified. It also gates the minimizer thread: while a blocking monitor
 * is set, each log call wakes that monitor and then waits on this set until resume clears it. If
 * the thread was interrupted, the call throws AbortedError instead.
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

	protected Vector log = new Vector(1000, 1000);
	protected Vector progressLog = new Vector(1000, 1000);
	protected double progress;
	protected double minValue;
	protected double maxValue;

	public void startLog() {
		lastResult = new Result();
		log.removeAllElements();
		progressLog.removeAllElements();

		// With progress at Double.MAX_VALUE, a first value below it counts as progress. Min and
		// max start inverted, so the first value sets both.
		progress = Double.MAX_VALUE;
		minValue = Double.MAX_VALUE;
		maxValue = -Double.MAX_VALUE;

		fireLogStarted();
	}

	public void dispose() {
		fireLogDisposed();
	}

	public void setResult(Result aResult) {
		lastResult = aResult;
		// The final result is always appended to the progress log, tagged with the method's
		// iteration count, even if it is no better than the last progress entry.
		progressLog.addElement(new Result(method.iterations(), aResult.point, aResult.value));

		fireFinalResult();
	}

	Object blockingMonitor = null;

	public synchronized void blockOn(Object anObject) {
		blockingMonitor = anObject;
	}

	public synchronized void resume() {
		blockingMonitor = null;
		// Wakes the one thread waiting in log on this set.
		notify();
	}

	public synchronized void log(Result aResult) {
		lastResult = aResult;
		log.addElement(aResult);

		if (aResult.value < minValue)
			minValue = aResult.value;
		if (aResult.value > maxValue)
			maxValue = aResult.value;
		// Values 5, 7, 3 put 5 and 3 in the progress log, leaving minValue 3 and maxValue 7.
		if (aResult.value < progress) {
			progress = aResult.value;
			progressLog.addElement(aResult);
			fireNewProgressResult();
		}

		fireNewResult();
		Thread.yield();

		if (blockingMonitor != null) {
			// The result logger is blocked: wake whoever waits on the monitor, then wait until resumed
			synchronized (blockingMonitor) {
				blockingMonitor.notify();
			}

			// The interrupt is checked before waiting, so a stop request aborts the method instead
			// of parking it.
			if (Thread.interrupted())
				throw new AbortedError();

			try {
				wait();
			} catch (InterruptedException e) {
				throw new AbortedError();
			}
		}
	}

	public synchronized Result logAt(int index) {
		return (Result) log.elementAt(index);
	}

	public Result lastResult() {
		return lastResult;
	}

	public synchronized int resultCount() {
		return log.size();
	}

	public synchronized Result resultAt(int index) {
		return (Result) log.elementAt(index);
	}

	public synchronized int progressResultCount() {
		return progressLog.size();
	}

	public synchronized Result progressResultAt(int index) {
		return (Result) progressLog.elementAt(index);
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

	public ResultSet(Method aMethod, Task aTask) {
		super();

		method = aMethod;
		task = aTask;

		startLog();
	}
}
