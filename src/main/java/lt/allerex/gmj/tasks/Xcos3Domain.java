/*
 * Sets up a 20-variable search box for a task: every coordinate is bounded to the closed range
 * from -50 to 50 and starts at 2, and each coordinate gets a text label. The constructor fills the
 * min, max and defaultPoint.x arrays inherited from DomainWithConstraint, so those arrays must
 * already exist with at least 20 slots when it runs, and dimensions() hands back the label table.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

class Xcos3Domain extends DomainWithConstraint {


    /**
     * Index i of min and max bounds the same coordinate that index i of defaultPoint.x and
     * dimensions refer to; an index past the length of the inherited arrays throws
     * ArrayIndexOutOfBoundsException.
     */
    Xcos3Domain() {

        super.min[0] = -50d;
        super.max[0] = 50d;
        super.min[1] = -50d;
        super.max[1] = 50d;
        super.min[2] = -50d;
        super.max[2] = 50d;
        super.min[3] = -50d;
        super.max[3] = 50d;
        super.min[4] = -50d;
        super.max[4] = 50d;
        super.min[5] = -50d;
        super.max[5] = 50d;
        super.min[6] = -50d;
        super.max[6] = 50d;
        super.min[7] = -50d;
        super.max[7] = 50d;
        super.min[8] = -50d;
        super.max[8] = 50d;
        super.min[9] = -50d;
        super.max[9] = 50d;
        super.min[10] = -50d;
        super.max[10] = 50d;
        super.min[11] = -50d;
        super.max[11] = 50d;
        super.min[12] = -50d;
        super.max[12] = 50d;
        super.min[13] = -50d;
        super.max[13] = 50d;
        super.min[14] = -50d;
        super.max[14] = 50d;
        super.min[15] = -50d;
        super.max[15] = 50d;
        super.min[16] = -50d;
        super.max[16] = 50d;
        super.min[17] = -50d;
        super.max[17] = 50d;
        super.min[18] = -50d;
        super.max[18] = 50d;
        super.min[19] = -50d;
        super.max[19] = 50d;

        // The start value 2 lies inside every range set above, since -50 <= 2 <= 50.
        super.defaultPoint.x[0] = 2d;
        super.defaultPoint.x[1] = 2d;
        super.defaultPoint.x[2] = 2d;
        super.defaultPoint.x[3] = 2d;
        super.defaultPoint.x[4] = 2d;
        super.defaultPoint.x[5] = 2d;
        super.defaultPoint.x[6] = 2d;
        super.defaultPoint.x[7] = 2d;
        super.defaultPoint.x[8] = 2d;
        super.defaultPoint.x[9] = 2d;
        super.defaultPoint.x[10] = 2d;
        super.defaultPoint.x[11] = 2d;
        super.defaultPoint.x[12] = 2d;
        super.defaultPoint.x[13] = 2d;
        super.defaultPoint.x[14] = 2d;
        super.defaultPoint.x[15] = 2d;
        super.defaultPoint.x[16] = 2d;
        super.defaultPoint.x[17] = 2d;
        super.defaultPoint.x[18] = 2d;
        super.defaultPoint.x[19] = 2d;
    }

    /**
     * Holds one label per coordinate in the same index order as the bounds, so its 20 entries line
     * up with indices 0 to 19.
     */
    static final String[] dimensions = {
            "X1 ", "X2 ", "X3 ", "X4 ", "X5 ",
            "X6 ", "X7 ", "X8 ", "X9 ", "X10 ",
            "X11 ", "X12 ", "X13 ", "X14 ", "X15 ",
            "X16 ", "X17 ", "X18 ", "X19 ", "x20 "
    };

    @Override
    public String[] dimensions() {
        return dimensions;
    }
}
