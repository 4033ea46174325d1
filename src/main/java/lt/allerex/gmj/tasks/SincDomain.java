/*
 * Bounds each of the three coordinates to [-3.14, 0], with the default point (0, 0, 0) at the
 * upper corner; unlike SinlDomain and SinnDomain, it sets no constraint.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.DomainWithConstraint;

class SincDomain extends DomainWithConstraint {

    SincDomain() {
    	super();
		min[0] = min[1] = min[2] = -3.14;
		max[0] = max[1] = max[2] = 0;
		defaultPoint.x[0] = 0; 
		defaultPoint.x[1] = 0;
		defaultPoint.x[2] = 0;
	}
	/**
	 * Resets every axis to the same bounds and the same default coordinate.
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
