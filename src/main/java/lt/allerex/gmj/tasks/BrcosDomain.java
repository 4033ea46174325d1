/*
 * Fills the inherited bound arrays and default point for six variables, and gives each variable a
 * label for display.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

// Domain of six variables x1 .. x6, with intervals
class BrcosDomain
        extends DomainWithConstraint {

    // Initialization
    BrcosDomain() {
        // Fills indices 0 to 5, and each interval is 15 wide.
        super.min[0] = -5;
        super.max[0] = 10;
        super.min[1] = 0;
        super.max[1] = 15;
        super.min[2] = -10;
        super.max[2] = 5;
        super.min[3] = 5;
        super.max[3] = 20;
        super.min[4] = 10;
        super.max[4] = 25;
        super.min[5] = 15;
        super.max[5] = 30;
        // x4 to x6 start at their lower bounds, so x4 and x5 start nonzero, well away from the
        // divisions in Brcos.f.
        super.defaultPoint.x[0] = 0;
        super.defaultPoint.x[1] = 0;
        super.defaultPoint.x[2] = 0;
        super.defaultPoint.x[3] = 5;
        super.defaultPoint.x[4] = 10;
        super.defaultPoint.x[5] = 15;
    } // BrcosDomain()

    @Override
    public String[] dimensions() {
        return dimensions;
    }
    /**
     * The labels follow the index order of min and max, one per variable.
     */
    static final String[] dimensions = {
        "X1 bounds",
        "X2 bounds",
	"X3 bounds",
        "X4 bounds",
        "X5 bounds",
        "X6 bounds"

    };
} // class BrcosDomain
