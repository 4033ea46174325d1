package lt.selmera.chart;

/**
 * Maps axis-normalized coordinates to a normalized point.
 */
public interface PlainMapper
{
	/**
	 * Use the three-argument form in loops to reuse one point.
	 */
	public NormalizedPoint map( double x, double y );

	/**
	 * Overwrites the given point instead of allocating a new one.
	 */
	public NormalizedPoint map( double x, double y, NormalizedPoint point );
}
