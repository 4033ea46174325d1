/*
 * Defines a 20-dimensional search box with every coordinate bounded by -50 and 50, a starting
 * point of 2.0 on every coordinate, and a display label for each coordinate. The constructor fills
 * the min, max and defaultPoint arrays it inherits, so the superclass must already have allocated
 * them with at least 20 entries.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

class Xcos3Domain extends DomainWithConstraint {

	/**
	 * Indexes 0 to 19 are written one by one, so any change to the dimension count means editing
	 * both the bound pairs and the default point, and keeping dimensions the same length.
	 */
	Xcos3Domain() {
		super.min[0] = -50.0;
		super.max[0] = 50.0;
		super.min[1] = -50.0;
		super.max[1] = 50.0;
		super.min[2] = -50.0;
		super.max[2] = 50.0;
		super.min[3] = -50.0;
		super.max[3] = 50.0;
		super.min[4] = -50.0;
		super.max[4] = 50.0;
		super.min[5] = -50.0;
		super.max[5] = 50.0;
		super.min[6] = -50.0;
		super.max[6] = 50.0;
		super.min[7] = -50.0;
		super.max[7] = 50.0;
		super.min[8] = -50.0;
		super.max[8] = 50.0;
		super.min[9] = -50.0;
		super.max[9] = 50.0;
		super.min[10] = -50.0;
		super.max[10] = 50.0;
		super.min[11] = -50.0;
		super.max[11] = 50.0;
		super.min[12] = -50.0;
		super.max[12] = 50.0;
		super.min[13] = -50.0;
		super.max[13] = 50.0;
		super.min[14] = -50.0;
		super.max[14] = 50.0;
		super.min[15] = -50.0;
		super.max[15] = 50.0;
		super.min[16] = -50.0;
		super.max[16] = 50.0;
		super.min[17] = -50.0;
		super.max[17] = 50.0;
		super.min[18] = -50.0;
		super.max[18] = 50.0;
		super.min[19] = -50.0;
		super.max[19] = 50.0;
		super.defaultPoint.x[0] = 2.0;
		super.defaultPoint.x[1] = 2.0;
		super.defaultPoint.x[2] = 2.0;
		super.defaultPoint.x[3] = 2.0;
		super.defaultPoint.x[4] = 2.0;
		super.defaultPoint.x[5] = 2.0;
		super.defaultPoint.x[6] = 2.0;
		super.defaultPoint.x[7] = 2.0;
		super.defaultPoint.x[8] = 2.0;
		super.defaultPoint.x[9] = 2.0;
		super.defaultPoint.x[10] = 2.0;
		super.defaultPoint.x[11] = 2.0;
		super.defaultPoint.x[12] = 2.0;
		super.defaultPoint.x[13] = 2.0;
		super.defaultPoint.x[14] = 2.0;
		super.defaultPoint.x[15] = 2.0;
		super.defaultPoint.x[16] = 2.0;
		super.defaultPoint.x[17] = 2.0;
		super.defaultPoint.x[18] = 2.0;
		super.defaultPoint.x[19] = 2.0;
	}

	@Override
	public String[] dimensions() {
		// Returns the shared static array itself, so any write into it changes the labels for
		// every instance.
		return dimensions;
	}

	/**
	 * One label per coordinate in index order, 20 in all, matching the 20 bound pairs set in the
	 * constructor.
	 */
	final static String[] dimensions = { "X1 ", "X2 ", "X3 ", "X4 ", "X5 ",
			"X6 ", "X7 ", "X8 ", "X9 ", "X10 ", "X11 ", "X12 ", "X13 ",
			"X14 ", "X15 ", "X16 ", "X17 ", "X18 ", "X19 ", "x20 " };

}
