/*
 * Fills the inherited bounds and default point for five axes, so each array needs at least five
 * entries. Every axis runs from 0 to Math.PI with a default of 1. dimensions gives one label per
 * index, in the same order as min, max and defaultPoint.x.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Michalewicz box: 0 =< x[i] =< pi; the minimum is -4.6877.
 */
class Mich5Domain extends DomainWithConstraint {

    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds",
        "X3 bounds",
        "X4 bounds",
        "X5 bounds"
    };

    Mich5Domain() {
        min[0] = 0.;
        max[0] = Math.PI;
        min[1] = 0.;
        max[1] = Math.PI;
        min[2] = 0.;
        max[2] = Math.PI;
        min[3] = 0.;
        max[3] = Math.PI;
        min[4] = 0.;
        max[4] = Math.PI;
        defaultPoint.x[0] = 1.;
        defaultPoint.x[1] = 1.;
        defaultPoint.x[2] = 1.;
        defaultPoint.x[3] = 1.;
        defaultPoint.x[4] = 1.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
