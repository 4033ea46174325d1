/*
 * Defines the read side of a result store: counts, indexed access, the latest result, value
 * bounds, task and method. It also keeps the observers that are told of each new, progress and
 * final result, and of log start and disposal.
 */
package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.Task;

public abstract class ResultNotifyer implements ResultRepository {
	public abstract int resultCount();

	public abstract Result resultAt(int index);

	public abstract int progressResultCount();

	public abstract Result progressResultAt(int index);

	public abstract Result lastResult();

	public abstract Task task();

	public abstract Method method();

	public abstract double minValue();

	public abstract double maxValue();

	/**
	 * Holds ResultObserver entries. Duplicates are allowed, and removeObserver drops only the
	 * first match.
	 */
	private Vector observers = new Vector();

	public synchronized void addObserver(ResultObserver anObserver) {
		observers.addElement(anObserver);
	}

	public synchronized void removeObserver(ResultObserver anObserver) {
		observers.removeElement(anObserver);
	}

	protected synchronized void fireNewResult() {
		// Walks from last to first, so the newest registration is told first. An observer that
		// removes itself during its callback does not shift the entries not yet visited, and the
		// lock is reentrant so that removal is allowed.
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) (observers.elementAt(i))).newResult(this);
	}

	protected synchronized void fireNewProgressResult() {
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) (observers.elementAt(i))).newProgressResult(this);
	}

	protected synchronized void fireFinalResult() {
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) (observers.elementAt(i))).finalResult(this);
	}

	protected synchronized void fireLogStarted() {
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) (observers.elementAt(i))).logStarted(this);
	}

	protected synchronized void fireLogDisposed() {
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) (observers.elementAt(i))).logDisposed(this);
	}
}
