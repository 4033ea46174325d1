/*
 * Fills the inherited bounds for two axes, each from 0 to Math.PI, with default point (1, 1).
 * dimensions labels them in index order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Michalewicz box: 0 =< x[i] =< pi; the minimum -1.8013 is at (2.20, 1.57).
 */
class Mich2Domain extends DomainWithConstraint {

    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds"
    };

    Mich2Domain() {
        min[0] = 0.;
        max[0] = Math.PI;
        min[1] = 0.;
        max[1] = Math.PI;
        defaultPoint.x[0] = 1.;
        defaultPoint.x[1] = 1.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
