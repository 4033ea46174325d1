/*
 * Averages (x + cos²x), scaled by a multiplier, over every coordinate except the last, which
 * CoscDomain labels a dummy. CoscDomain supplies the bounds and the start point. customize exposes
 * the multiplier for editing, and analyzers names the Spectrum analysis class.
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
( [x] + cos**2[x] ) / n  averaged over all but the last (dummy) coordinate
*/
 
public class Cosc extends AbstractTask implements TaskWithAnalyzers {
	private CoscDomain domain = new CoscDomain();
	public double multiplier = 1.0;
	public int function = 0;

    /**
     * The class is loaded by name at call time, so if it is absent the ClassNotFoundException
     * surfaces here.
     */
    public Class[] analyzers() throws ClassNotFoundException {
        Class c1 = Class.forName("lt.allerex.gmj.analysis.Spectrum");
        return new Class[] {c1};
    }

    public void customize(PropertyManager manager) {
        String[] names = {"( [x] + cos**2[x] ) / n"};
        manager.add(new DoubleProperty("Multiplier", new FieldProvider(this, "multiplier"), 0.1, 1000));		
        manager.add(new ChoiceProperty("Function", new FieldProvider(this, "function"), names));
    }
	
	public Domain domain() {
		return domain;
	}
	    
    /**
     * With multiplier 1 and x = (0, 0, 5), each of the first two terms is 0 + 1, so the result is
     * 2 / 2 = 1.
     */
    public double f(Point pt) {
    	double y = 0;
    	// the last coordinate is a dummy dimension and is skipped
    	for (int i=0; i<pt.x.length-1; i++)
    		y += (pt.x[i] + Math.cos(pt.x[i])*Math.cos(pt.x[i])) * multiplier;		
    	return y/(pt.x.length-1);
    }
	
}
