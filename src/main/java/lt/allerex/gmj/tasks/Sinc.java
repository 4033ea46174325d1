/*
 * Averages sin(x), scaled by a multiplier, over every coordinate except the last, dummy one, on
 * the box that SincDomain defines. customize exposes the multiplier and a single-entry function
 * choice. analyzers names the Spectrum analysis class, which is loaded by name when called.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.PropertyManager;

/*
Input Variables Domains: -pi <  x1 <=  0
                         -pi <  x2 <=  0  
Summey Sin Domains	TASK
*/

public class Sinc extends AbstractTask implements TaskWithAnalyzers {
	private SincDomain domain = new SincDomain();
	public double multiplier = 1.0;
	public int function = 0;

    public Class[] analyzers() throws ClassNotFoundException {
        Class c1 = Class.forName("lt.allerex.gmj.analysis.Spectrum");
        return new Class[] {c1};
    }

    public void customize(PropertyManager manager) {
        String[] names = {"( sin[x] ) / n"};
        manager.add(new DoubleProperty("Multiplier", new FieldProvider(this, "multiplier"), 0.1, 1000));		
        manager.add(new ChoiceProperty("Function", new FieldProvider(this, "function"), names));
    }

	
	public Domain domain() {
		return domain;
	}
	    
    /**
     * With multiplier 1 and x = (-π/2, -π/2, 0), the sum is -2 and the result is -1; a multiplier
     * of 2 doubles the result to -2.
     */
    public double f(Point pt) {
    	double y = 0;
    	// the last coordinate is a dummy dimension and is skipped
    	for (int i=0; i<pt.x.length-1; i++)
    		y += Math.sin(pt.x[i]) * multiplier;		
    	return y/(pt.x.length-1);
    }
	
}
