/*
 * Defines a four-dimensional parameter box for the genetic algorithm optimizer: lower and upper
 * bounds plus a default point, indexed in the order dimensions() names them.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;

/**
 * Parameters domain for genetic algorithm optimizer method
 *
 */
public class MethodGAoptDomain extends Domain {

	public MethodGAoptDomain() {
		min = new double[4];
		max = new double[4];
		defaultPoint.x = new double[4];

		min[0] = 2;
		min[1] = 0;
		min[2] = 0;
		min[3] = 0;

		max[0] = 20;
		max[1] = 1;
		max[2] = 1;
		max[3] = 1;

		defaultPoint.x[0] = 10;
		defaultPoint.x[1] = 0.1;
		defaultPoint.x[2] = 0.5;
		defaultPoint.x[3] = 0.01;
	}

	@Override
	public String[] dimensions() {
		// Index 0 spans 2 to 20, while indices 1 to 3 each span 0 to 1.
		return new String[] { "Population", "Mutation", "Crossover", "Elites" };
	}

}
