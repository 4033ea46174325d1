/*
 * Callbacks that a result repository sends to its observers. Each callback hands over the
 * repository itself, and the observer reads the results from it.
 */
package lt.allerex.gmj;

/**
 * Observer of a result repository.
 */
public interface ResultObserver
{
	public void newResult(ResultRepository results);

	public void newProgressResult(ResultRepository results);

	public void finalResult(ResultRepository results);

	public void logStarted(ResultRepository results);

	public void logDisposed(ResultRepository results);
}
