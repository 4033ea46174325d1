/*
 * Sets a three-coordinate box of [-4, 4] on every axis, with the default point at the upper corner
 * (4, 4, 4); the third axis is named Dummy.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.DomainWithConstraint;

class CoscDomain extends DomainWithConstraint  {

    CoscDomain() {
    	super();
		min[0] = min[1] = min[2] = -4;
		max[0] = max[1] = max[2] = 4;
		defaultPoint.x[0] = 4; 
		defaultPoint.x[1] = 4;
		defaultPoint.x[2] = 4;
	}
	
	/**
	 * Overwrites the bounds and default coordinate of all three axes, one shared value for each.
	 */
	void ConcrDomain(double min1, double max2, double dd){
	    min[0] = min[1] = min[2] = min1;
		max[0] = max[1] = max[2] = max2;
		defaultPoint.x[0] = dd; 
		defaultPoint.x[1] = dd;
		defaultPoint.x[2] = dd;
	}

    static final String[] dimensions = {"X Sin Argument", "Y Sin Argument", "Dummy"};
    
    public String[] dimensions() {
        return dimensions;
    }
	
}
