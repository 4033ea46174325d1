/*
 * Bounds three coordinates to [-3.14, 0], starts at (0, 0, 0), and parses c0(x1, x2, x3) = 1 - x1²
 * - x2² into constraint slot 0. The dummy x3 is listed as a parameter but does not appear in the
 * formula.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.DomainWithConstraint;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.parser.ParseException;

class SinnDomain extends DomainWithConstraint {

    SinnDomain() {
    	super();
		min[0] = min[1] = min[2] = -3.14;
		max[0] = max[1] = max[2] = 0;
		defaultPoint.x[0] = 0; 
		defaultPoint.x[1] = 0;
		defaultPoint.x[2] = 0;
        // constraint definition of the form c0(x1, x2, x3) = ...
        StringBuffer definition = new StringBuffer();
        definition.append("(");
        for (int i=0; i<dimensions().length; i++) {
            definition.append((i==0) ? "" : ", ");
            definition.append("x" + (i+1));
        }
        // At the default point the expression is 1; at (-1, 0, 0) it is 0, and at the corner
        // (-3.14, -3.14, 0) it is about -18.7.
        definition.append(") = 1 - x1 * x1  -  x2 * x2");//1-x1^2  -  x2^2
        try {
            constraint[0] = new FunctionParser().parseDefinition("c0" + definition.toString());
        } catch(ParseException e) { }
	}
	/**
	 * Resets only the bounds and the default coordinates; the parsed constraint is kept.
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
