package lt.allerex.gmj;

/**
 * One evaluation of the task: iteration number, point and function value.
 */
public class Result
{
	public int iteration;
	public Point point;
	public double value;

	/**
	 * Empty result: no point, and a value that every evaluation beats.
	 */
	public Result()
	{
		value = Double.MAX_VALUE;
	}

	/**
	 * Stores the given point itself, so changing that point later changes this result too.
	 */
	public Result(int iteration, Point point, double value)
	{
		this.iteration = iteration;
		this.point = point;
		this.value = value;
	}
}
