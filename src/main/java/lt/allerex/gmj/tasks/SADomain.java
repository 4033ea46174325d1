/*
 * Two-dimensional parameter space for annealing: initial temperature in 200 to 40000, ratio in 0.1
 * to 1.0, defaulting to the lower bounds.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class SADomain extends Domain {

	static final String[] dimensions = { "Initial temperature", "Annealing ratio" };

	SADomain() {
		min[0] = 200;
		min[1] = 0.1;
		max[0] = 40000;
		max[1] = 1.0;
		defaultPoint.x[0] = 200;
		defaultPoint.x[1] = 0.1;
	}

	public String[] dimensions() {
		return dimensions;
	}
}
