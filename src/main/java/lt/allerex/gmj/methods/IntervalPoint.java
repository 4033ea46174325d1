package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

/**
 * Point holding interval bounds in its first two coordinates.
 */
public class IntervalPoint extends Point {

	/**
	 * The domain needs at least two coordinates, since the bounds go into x[0] and x[1].
	 */
	public IntervalPoint(Domain domain, double min, double max) {
		super(domain);
		x[0] = min;
		x[1] = max;
	}

}
