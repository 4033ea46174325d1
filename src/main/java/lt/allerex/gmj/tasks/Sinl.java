/*
 * Computes the same objective as Sinc, the average of sin(x) times a multiplier over all but the
 * last coordinate. It is paired with SinlDomain, which adds a linear constraint to the box. The
 * property sheet and the Spectrum analyzer are registered as in Sinc.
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

public class Sinl extends AbstractTask implements TaskWithAnalyzers {
	private SinlDomain domain = new SinlDomain();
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
     * At the default point (0, 0, 0) every sine is 0, so the result is 0 whatever the multiplier.
     */
    public double f(Point pt) {
    	double y = 0;
    	// the last coordinate is a dummy dimension and is skipped
    	for (int i=0; i<pt.x.length-1; i++)
    		y += Math.sin(pt.x[i]) * multiplier;		
    	return y/(pt.x.length-1);
    }
}
