/*
 * Computes a two-variable Shubert-style objective: the same five-term cosine sum is built for x[0]
 * and for x[1], and the two sums are multiplied. The box comes from Shub2DDomain.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Shub2D extends AbstractTask implements TaskWithAnalyzers {

	private Shub2DDomain domain = new Shub2DDomain();	

	public void customize(PropertyManager manager) {
	}

	public Domain domain() {
		return this.domain;
	}

	public double f(Point point) {
		double s1=0.0;
		double s2=0.0;
        double ats=0.0;
        // Runs for i = 1 to 5; each term is weighted by i and uses frequency i+1 and phase i.
        for (int i=1; i<6;i++){
        	s1+=i*Math.cos((i+1)*point.x[0]+i);
        	s2+=i*Math.cos((i+1)*point.x[1]+i);
        }
        // Because the result is a product, a zero in either sum makes the whole value 0, and
        // opposite signs make it negative.
        ats=s1*s2;
		return ats;
	}

	@Override
	public Class<?>[] analyzers() throws ClassNotFoundException {
		Class<?> spectrum;
		spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return new Class[] {spectrum};
	}
}
