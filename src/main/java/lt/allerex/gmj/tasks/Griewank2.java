/*
 * Computes a two-dimensional Griewank-style value: the sum of squares divided by 4000, minus a
 * product of cosines, plus 1. Only x[0] and x[1] are read, whatever the point's length, and the
 * domain comes from Griewank2Domain.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Griewank2 extends AbstractTask implements TaskWithAnalyzers {

	private Griewank2Domain domain = new Griewank2Domain();
	

	public void customize(PropertyManager manager) {
	}

	public Domain domain() {
		return this.domain;
	}

	public double f(Point point) {
		double ats=0.0;
        double fr=4000;
        double s=0.0;
        double p=1.0;
        // Fixed at 2, so the point must have at least two coordinates; extra ones are ignored.
        int n=2;
        for (int i=0; i<n;i++){
        	s+=Math.pow(point.x[i],2);
        }
        double ii=0.0;
        // The loop index is 1-based so that coordinate x[i-1] is divided by sqrt(i); x[0] is
        // divided by 1 and x[1] by about 1.414.
        for (int i=1; i<n+1;i++){
        	ii=i;
        	p*=Math.cos(point.x[i-1]/Math.sqrt(ii));
        }
        
        // At the origin s is 0 and p is 1, so the result is 0/4000 - 1 + 1 = 0.
        ats=s/fr-p+1;
		return ats;
	}

	@Override
	public Class<?>[] analyzers() throws ClassNotFoundException {
		Class<?> spectrum;
		spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return new Class[] {spectrum};
	}
}
