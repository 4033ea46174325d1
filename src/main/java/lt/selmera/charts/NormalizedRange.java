package lt.selmera.charts;

/**
 * A Range object provides:
 * <ul>
 * <li>the interval dimensions for a chart axis.
 * <li>support in partioning the range, making a series of steps along that axis.
 * <li>forces the endpoints and the steps to be "round" numbers.
 * <li> able to create strings that represent the values at each partition.
 * </ul>
 * Can be given default range to show, used if series are all empty.
 * 
 */
public class NormalizedRange {

	/**
	 * the min and the max for the range.
	 */
	private double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;

	private double step;

	private int steps;

	private int precisionPlaces;

	private double precision;

	/**
	 * Construct an empty range. The next calls to updateRange and normalize
	 * will set the values.
	 */
	public NormalizedRange() {
	}

	/**
	 * Construct a range, with min and max. 
	 */
	public NormalizedRange(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public String format(double value) {
		if (step < 1) {
			// round the number to a few decimal places
			double multiplier = precision;
			double result = Math.round(value / multiplier) * multiplier;
			String formatted = String.valueOf(result);
			// if the double formatted as a string has an E then let it pass
			if (formatted.indexOf('E') > 0)
				return formatted;

			// truncate extra decimal places
			int prec =
				precisionPlaces
					+ 1
					+ new Integer(Math.abs((int) result)).toString().length();
			if (result < 0)
				prec += 1;
			if (formatted.length() > prec)
				return formatted.substring(0, prec);
			return formatted;
		}
		return String.valueOf((int) value);
	}

	public String formatPrecise(double value) {
		if (step < 10) {
			// round the number to a few decimal places
			double multiplier = ( precision / 100);
			double result = Math.round(value / multiplier) * multiplier;
			String formatted = String.valueOf(result);
			// if the double formatted as a string has an E then let it pass
			if (formatted.indexOf('E') > 0)
				return formatted;

			int prec =
				precisionPlaces
					+ 3
					+ new Integer(Math.abs((int) result)).toString().length();
			if (result < 0)
				prec += 1;
			if (formatted.length() > prec)
				return formatted.substring(0, prec);
			return formatted;
		}
		return String.valueOf((int) value);
	}

	/**
	 * Returns an integer in the range for a step of the provided size. Thus if 
	 * size = 100 then the result for 50% of the range would be 50.
	 */
	public int map(int size, double value) {
		// Assumes a non-zero range; an unnormalized equal min and max divides by zero.
		return (int) (((value - min) * size) / range());
	}

	/**
	 * the max of the range.
	 */
	public final double max() {
		return max;
	}

	/**
	 * the min of the range.
	 */
	public final double min() {
		return min;
	}

	/**
	 * Force the range to begin and end on easy to read numbers, while remaining
	 * in line with the actual values. Uses 2, and 5 as step sizes.
	 */
	public void normalize() {
		normalize(2, 10);
	}

	/**
	 * Force range to begin and end on easy to read numbers, while remaining
	 * in line with actual values.
	 * Pass the number of points you want in the axis.
	 */
	public void normalize(int points) {
		// For 10 points this asks for between 5 and 50 steps.
		normalize(points / 2, points * 5);
	}

	/**
	 * Normalize with this number of steps.
	 */
	protected void normalize(int minSteps, int maxSteps) {
		// Sentinel values left by the empty constructor mean nothing was registered, so 0 is
		// included to give a finite range.
		if (min == Double.MAX_VALUE || max == -Double.MAX_VALUE)
			updateRange(0);

		double[] mults = { 2, 5
		};
		int i = 0;
		step = 1;
		precisionPlaces = 0;
		double width = max - min;
		// A zero-width range runs from the lesser of 0 and the value to the greater plus 1, so the
		// step search below can terminate.
		if (width == 0) {
			min = Math.min(0, max);
			max = Math.max(0, max) + 1;
			width = max - min;
		}
		//now see how we should scale this to get a reasonable number of steps
		while (true) {

			// Steps alternate between dividing by 2 and 5 (and multiplying by 5 and 2), giving
			// sizes 1, 0.5, 0.1, 0.05... and 2, 10, 20, 100...; precisionPlaces goes up by one per
			// decade.
			if (width / step <= minSteps) {
				// shrink the step and change the precision
				step /= mults[i];
				i = 1 - i;
				precisionPlaces += i;
			} else if (width / step <= maxSteps) {
				break;
			} else {
				// increase the step and change the precision
				precisionPlaces -= i;
				i = 1 - i;
				step *= mults[i];
			}
		}

		// set the precision 
		precision = 1;
		for (int x = 0; x < precisionPlaces; x++)
			precision /= 10;
		for (int x = 0; x < -precisionPlaces; x++)
			precision *= 10;

		// make sure we round off the stray extra precision decimal places
		double multiplier = (precision / 100);
		// Rounding first removes floating error so floor and ceil below do not add an extra step.
		min = Math.round(min / multiplier) * multiplier;
		max = Math.round(max / multiplier) * multiplier;
		min = Math.floor(min / step) * step;
		max = Math.ceil(max / step) * step;

		// steps should be whole-er
		width = (max - min);
		// Step is recomputed from the rounded count so steps times step equals the width exactly.
		steps = (int) Math.round(width / step);
		step = width / steps;
	}

	/**
	 * the size of the range.
	 */
	public final double range() {
		return max - min;
	}

	/**
	 * resets the range to the provided values.
	 */
	public void setRange(double min, double max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * The size of one interval.
	 */
	public final double step() {
		return step;
	}

	/**
	 * Number of ticks on the axis.
	 */
	public final int steps() {
		// Tick count is one more than the interval count, counting both endpoints.
		return steps + 1;
	}

	/**
	 * Expand the range to include this value.
	 */
	public void updateRange(double value) {
		if (max < value)
			max = value;
		if (min > value)
			min = value;
	}
}
