/*
 * Gives each of the three coordinates the range [-3.14, 0] and starts at (0, 0, 0). It also parses
 * the constraint c0(x1, x2, x3) = x1 + x2 + 1 into slot 0.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.DomainWithConstraint;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.parser.ParseException;

class SinlDomain extends DomainWithConstraint {

    SinlDomain() {
    	super();
		min[0] = min[1] = min[2] = -3.14;
		max[0] = max[1] = max[2] = 0;
		defaultPoint.x[0] = 0; 
		defaultPoint.x[1] = 0;
		defaultPoint.x[2] = 0;
        // constraint definition of the form c0(x1, x2, x3) = ...
        StringBuffer definition = new StringBuffer();
        definition.append("(");
        // The loop runs over dimensions().length, which is 3 here, so the parameter list matches
        // the three axes; adding a name to dimensions adds a parameter.
        for (int i=0; i<dimensions().length; i++) {
            definition.append((i==0) ? "" : ", ");
            definition.append("x" + (i+1));
        }
        definition.append(") = x1 + x2 + 1");
        try {
            // A ParseException is caught and ignored, which leaves constraint[0] as the superclass
            // set it.
            constraint[0] = new FunctionParser().parseDefinition("c0" + definition.toString());
        } catch(ParseException e) { }
	}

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
