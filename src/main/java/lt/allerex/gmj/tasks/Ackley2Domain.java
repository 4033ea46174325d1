/*
 * Fills the inherited bound arrays and default point (10, 10) for two axes, so each array needs at
 * least two entries. dimensions labels the axes in index order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Ackley's box: -32.768 =< x[i] =< 32.768; the minimum 0 is at the origin.
 */
class Ackley2Domain extends DomainWithConstraint {

    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds"
    };

    Ackley2Domain() {
        min[0] = -32.768;
        max[0] = 32.768;
        min[1] = -32.768;
        max[1] = 32.768;
        defaultPoint.x[0] = 10.;
        defaultPoint.x[1] = 10.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
