/*
 * Fills the inherited bounds for two axes, each 1200 wide, with default point (100, 100).
 * dimensions labels the axes in index order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Griewank box: -600 =< x[i] =< 600; the minimum 0 is at the origin.
 */
class Griewank2Domain extends DomainWithConstraint {

    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds"
    };

    Griewank2Domain() {
        min[0] = -600.;
        max[0] = 600.;
        min[1] = -600.;
        max[1] = 600.;
        defaultPoint.x[0] = 100.;
        defaultPoint.x[1] = 100.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
