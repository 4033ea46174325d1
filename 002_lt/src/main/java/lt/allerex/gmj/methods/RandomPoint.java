package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

/**
 * Point drawn uniformly at random from the domain's box.
 */
public class RandomPoint extends Point {
	public RandomPoint(Domain domain) {
		super(domain);
		for (int i = 0; i < x.length; i++)
			x[i] = Math.random();
		// The coordinates start in [0, 1) and are only then mapped onto the domain.
		domain.normalizePoint(this);
	}
}
