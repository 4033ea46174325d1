/*
 * Fills the inherited bounds and default point (1, 1) for two axes. dimensions returns their
 * labels in the order of min, max and defaultPoint.x.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Goldstein-Price box: -2 =< x[i] =< 2; the minimum 3 is at (0, -1).
 */
class GolPriDomain extends DomainWithConstraint {

    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds"
    };

    GolPriDomain() {
        min[0] = -2.;
        max[0] = 2.;
        min[1] = -2.;
        max[1] = 2.;
        defaultPoint.x[0] = 1.;
        defaultPoint.x[1] = 1.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
