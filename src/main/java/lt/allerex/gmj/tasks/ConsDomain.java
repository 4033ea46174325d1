/*
 * Sets fixed bounds for six dimensions, each 15 units wide, along with a default point inside
 * them, and exposes one label per dimension through dimensions().
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Constraint function domain class
 */
class ConsDomain extends DomainWithConstraint {

    /**
     * default dimensions field
     */
    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds",
        "X3 bounds",
        "X4 bounds",
        "X5 bounds",
        "X6 bounds"
    };

    /**
     * Sets the bounds and the default point of each dimension
     */
    ConsDomain() {
        min[0] = -5.;
        max[0] = 10.;
        min[1] = 0.;
        max[1] = 15.;
        min[2] = -10.;
        max[2] = 5.;
        min[3] = 5.;
        max[3] = 20.;
        min[4] = 10.;
        max[4] = 25.;
        min[5] = 15.;
        max[5] = 30.;

        // The default point sits at the lower bound for the second, fourth, fifth and sixth
        // dimensions and strictly inside the first and third.
        defaultPoint.x[0] = 0.;
        defaultPoint.x[1] = 0.;
        defaultPoint.x[2] = 0.;
        defaultPoint.x[3] = 5.;
        defaultPoint.x[4] = 10.;
        defaultPoint.x[5] = 15.;
    }

    @Override
    public String[] dimensions() {
        // Returns the shared static array itself, so a caller that changes an entry changes the
        // labels for every instance.
        return dimensions;
    }
}
