/*
 * Maps numeric axis keys through a NormalizedRange. registerKey passes each key to the range and
 * prepare normalizes it. Positions, label spacing and label text are then all read from that same
 * range. Every key is cast to Number.
 */
package lt.selmera.chart;

public class MathAxisMapper implements AxisMapper
{
	public NormalizedRange range;

	public double map( final Object o )
	{
		return range.map( ( (Number)o).doubleValue() );
	}

	public double mapLabel( final int i )
	{
		// A single label is centred; otherwise labels are spread evenly over 0 to 1, e.g. with 5
		// labels index 2 maps to 0.5.
		if( labelCount() == 1 )
			return 0.5;
		return ( (double)i / (double)( labelCount() - 1 ) );
	}

	public int labelCount()
	{
		return range.steps();
	}

	public String label( final int i )
	{
		return range.format( range.min() + i * range.step() );
	}

	public boolean registerKey(final Object key) {
		double d = ((Number) key).doubleValue();
		return range.updateRange(d);
	}

	public void prepare()
	{
		range.normalize();
	}

	public String formatKey( final Object o )
	{
		final double v = ( (Number)o ).doubleValue();
		return range.formatPrecise( v );
	}

	public MathAxisMapper()
	{
		range = new NormalizedRange();
	}

	public MathAxisMapper( double min, double max )
	{
		range = new NormalizedRange( min, max );
	}
}
