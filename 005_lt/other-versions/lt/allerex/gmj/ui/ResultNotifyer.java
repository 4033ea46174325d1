/*
 * Keeps a list of ResultObserver objects and sends each kind of event to them, while subclasses
 * supply the data the observers read back. Every notify method runs under this object's lock and
 * passes the repository itself, so observers query it through the abstract accessors during the
 * callback.
 */
package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.Task;

public abstract class ResultNotifyer implements ResultRepository {
    private Vector observers = new Vector();

    public synchronized void addObserver(ResultObserver l) {
        observers.addElement(l);
    }

    public synchronized void removeObserver(ResultObserver l) {
        observers.removeElement(l);
    }

    protected synchronized void notifyAboutNewResult() {
        // Walks from last to first, so an observer that removes itself during its callback, as
        // ResultSheet.oldLog does, makes the loop skip no other observer.
        for (int i = observers.size() - 1; i >= 0; i--) {
            ((ResultObserver)observers.elementAt(i)).newResult(this);
        }
    }

    protected synchronized void notifyAboutNewProgressResult() {
        for (int i = observers.size() - 1; i >= 0; i--) {
            ((ResultObserver)observers.elementAt(i)).newProgressResult(this);
        }
    }

    protected synchronized void notifyAboutFinalResult() {
        for (int i = observers.size() - 1; i >= 0; i--) {
            ((ResultObserver)observers.elementAt(i)).finalResult(this);
        }
    }

    protected synchronized void notifyAboutNewLog() {
        for (int i = observers.size() - 1; i >= 0; i--) {
            ((ResultObserver)observers.elementAt(i)).newLog(this);
        }
    }

    protected synchronized void notifyAboutOldLog() {
        for (int i = observers.size() - 1; i >= 0; i--) {
            ((ResultObserver)observers.elementAt(i)).oldLog(this);
        }
    }

    public abstract int resultCount();
    public abstract Result resultAt ( int index );
    public abstract int progressResultCount(); // result gets better
    public abstract Result progressResultAt ( int index );
    public abstract Result lastResult ();
	public abstract Task task();
	public abstract Method method();
	/**
	 * Lowest and highest value logged so far.
	 */
	public abstract double minValue();
	public abstract double maxValue();
}
