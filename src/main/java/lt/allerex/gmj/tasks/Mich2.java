/*
 * Computes a two-variable Michalewicz-style objective by summing, for each of the first two
 * coordinates, sin(x) times a sine term raised to the 20th power, then negating the sum. The box
 * comes from Mich2Domain.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Mich2 extends AbstractTask implements TaskWithAnalyzers {

	private Mich2Domain domain = new Mich2Domain();
	

	public void customize(PropertyManager manager) {
	}

	public Domain domain() {
		return this.domain;
	}

	public double f(Point point) {
		double ats=0.0;
        double s=0.0;
        int n=2;
        for (int i=0; i<n;i++){
        	// The power 20 is even, so the sine factor lies between 0 and 1 and only its peaks
        	// contribute much; i+1 makes the frequency grow with the coordinate index.
        	s+=Math.sin(point.x[i])*Math.pow(Math.sin((i+1)*Math.pow(point.x[i],2)/Math.PI),20);
        }
        // Negated, so a larger weighted sum gives a smaller objective; a zero coordinate adds
        // nothing because sin(0) is 0.
        ats=-s;
		return ats;
	}

	@Override
	public Class<?>[] analyzers() throws ClassNotFoundException {
		Class<?> spectrum;
		spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return new Class[] {spectrum};
	}
}
