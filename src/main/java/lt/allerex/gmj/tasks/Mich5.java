/*
 * Computes the Michalewicz-style objective over the first five coordinates: each adds sin(x) times
 * sin((i+1)x^2/pi) to the 20th power, and the total is negated. The box comes from Mich5Domain.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Mich5 extends AbstractTask implements TaskWithAnalyzers {

	private Mich5Domain domain = new Mich5Domain();
	

	public void customize(PropertyManager manager) {
	}

	public Domain domain() {
		return this.domain;
	}

	public double f(Point point) {
		double ats=0.0;
        double s=0.0;
        // Fixed at 5, so the point must have at least five coordinates.
        int n=5;
        double ii=0.0;
        for (int i=0; i<n;i++){
        	ii=i;
        	// For i = 4 the inner argument is 5*x^2/pi; the even exponent keeps that factor
        	// between 0 and 1.
        	s+=Math.sin(point.x[i])*Math.pow(Math.sin((ii+1)*Math.pow(point.x[i],2)/Math.PI),20);
        }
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
