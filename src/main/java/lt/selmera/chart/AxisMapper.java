package lt.selmera.chart;

/**
 * Maps the keys of an axis to the range 0..1 and gives the axis labels.
 */
public interface AxisMapper
{
	public double map( Object key );

	/**
	 * @return position of label i in the range 0..1
	 */
	public double mapLabel( int i );

	public int labelCount();

	public String label( int i );

	/**
	 * Widens the axis to the key.
	 * @return true if the axis changed
	 */
	public boolean registerKey( Object key );

	/**
	 * Computes the labels.
	 */
	public void prepare();

	public String formatKey( Object key );
}
