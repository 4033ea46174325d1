package lt.allerex.gmj;

/**
 * Task that simulated annealing walks through: it gives a first point and a neighbour of any
 * point.
 */
public interface SATask extends TaskWithAnalyzers
{
	/**
	 * Prepares the task for a new run.
	 */
	public void reset();

	/**
	 * Point where the walk starts; nextPoint then gives neighbours of it and of later points.
	 */
	public Point initialPoint();

	/**
	 * @return a neighbour of the point
	 */
	public Point nextPoint(Point p);

	/**
	 * Called when the run is over.
	 */
	public void finish();
}
