package lt.allerex.gmj;

/**
 * Results of a run, as analyses and sheets read them.
 */
public interface ResultRepository
{
	public int resultCount();

	public Result resultAt(int index);

	public int progressResultCount();

	public Result progressResultAt(int index);

	/**
	 * Before the first evaluation the returned result may still have a null point; Test checks for
	 * that.
	 */
	public Result lastResult();

	public Task task();

	public Method method();

	public double minValue();

	public double maxValue();

	public void addObserver(ResultObserver anObserver);

	public void removeObserver(ResultObserver anObserver);
}
