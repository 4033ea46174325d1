/*
 * Fills the inherited bound arrays and default point for ten axes, so each array needs at least
 * ten entries. Every axis gets the same bounds and the same default of 10. dimensions gives the
 * labels in index order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Ackley's box: -32.768 =< x[i] =< 32.768; the minimum 0 is at the origin.
 */
class Ackley10Domain extends DomainWithConstraint {

    /**
     * Entry i labels min[i], max[i] and defaultPoint.x[i].
     */
    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds",
        "X3 bounds",
        "X4 bounds",
        "X5 bounds",
        "X6 bounds",
        "X7 bounds",
        "X8 bounds",
        "X9 bounds",
        "X10 bounds"
    };

    Ackley10Domain() {
        min[0] = -32.768;
        max[0] = 32.768;
        min[1] = -32.768;
        max[1] = 32.768;
        min[2] = -32.768;
        max[2] = 32.768;
        min[3] = -32.768;
        max[3] = 32.768;
        min[4] = -32.768;
        max[4] = 32.768;
        min[5] = -32.768;
        max[5] = 32.768;
        min[6] = -32.768;
        max[6] = 32.768;
        min[7] = -32.768;
        max[7] = 32.768;
        min[8] = -32.768;
        max[8] = 32.768;
        min[9] = -32.768;
        max[9] = 32.768;
        // A default of 10 lies inside the box on every axis, away from the origin.
        defaultPoint.x[0] = 10.;
        defaultPoint.x[1] = 10.;
        defaultPoint.x[2] = 10.;
        defaultPoint.x[3] = 10.;
        defaultPoint.x[4] = 10.;
        defaultPoint.x[5] = 10.;
        defaultPoint.x[6] = 10.;
        defaultPoint.x[7] = 10.;
        defaultPoint.x[8] = 10.;
        defaultPoint.x[9] = 10.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
