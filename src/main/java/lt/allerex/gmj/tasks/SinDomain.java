/*
 * Sets a [-2,2] box on each of three axes, starting at the origin; the third axis is named Dummy
 * because Sin.f ignores it.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

class SinDomain extends DomainWithConstraint {
	SinDomain() {
		min[2] = min[1] = min[0] = -2.0;
		max[2] = max[1] = max[0] = 2.0;
		defaultPoint.x[0] = 0.0;
		defaultPoint.x[1] = 0.0;
		defaultPoint.x[2] = 0.0;
	}

	public String[] dimensions() {
		return dimensions;
	}

	final static String[] dimensions = { "X Sin Argument", "Y Sin Argument", "Dummy" };
}
