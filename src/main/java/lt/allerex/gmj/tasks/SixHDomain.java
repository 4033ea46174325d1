package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Six-hump camel back box: -3 =< x1 =< 3, -2 =< x2 =< 2; the minimum -1.0316 is at
 * (0.0898, -0.7126) and (-0.0898, 0.7126).
 */
class SixHDomain extends DomainWithConstraint {

    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds"
    };

    SixHDomain() {
        min[0] = -3.;
        max[0] = 3.;
        min[1] = -2.;
        max[1] = 2.;
        // The default (1, 1) lies inside the box and is neither of the two minima above.
        defaultPoint.x[0] = 1.;
        defaultPoint.x[1] = 1.;
    }

    public String[] dimensions() {
        return dimensions;
    }
}
