/*
 * Fills the inherited bounds and default point for a two-variable task, so searches start at the
 * origin; entry i of dimensions labels the bounds of x[i].
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Shubert box: -10 =< x[i] =< 10; the minimum -186.7309 is reached at 18 points.
 */
class Shub2DDomain extends DomainWithConstraint {

    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds"
    };

    Shub2DDomain() {
        min[0] = -10.;
        max[0] = 10.;
        min[1] = -10.;
        max[1] = 10.;
        defaultPoint.x[0] = 0.;
        defaultPoint.x[1] = 0.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
