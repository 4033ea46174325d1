/*
 * Evaluates a two-variable polynomial objective as the product of two factors, M and V, over the
 * box given by GolPriDomain. The task adds no settings to the property sheet and reports the
 * Spectrum analyzer, which is looked up by name when asked for.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class GolPri extends AbstractTask implements TaskWithAnalyzers {

	private GolPriDomain domain = new GolPriDomain();
	public int function = 1;

	public void customize(PropertyManager manager) {
	}

	public Domain domain() {
		return this.domain;
	}

	public double f(Point point) {
		double f = 0.0;
		// M starts at 1, so it ends as 1 plus a squared linear term times a quadratic; V does the
		// same with 30. At (0, -1), x0+x1+1 is 0 so M = 1, and V = 30 + 9*(-3) = 3, giving f = 3.
		double M = 1.0;
		double V = 0.0;
		
		M += Math.pow(point.x[0] + point.x[1] + 1, 2)*(19 - 14*point.x[0] + 3*Math.pow(point.x[0],2) - 14*point.x[1] +
				 6*point.x[0]*point.x[1] + 3*Math.pow(point.x[1],2));
		
		V = 30 + Math.pow((2*point.x[0]-3*point.x[1]), 2) * (18 - 32*point.x[0] + 12*Math.pow(point.x[0], 2)
		 + 48*point.x[1]-36*point.x[0]*point.x[1] + 27*Math.pow(point.x[1],2));
		
        f = M*V;
		
		return f;
	}

	@Override
	public Class<?>[] analyzers() throws ClassNotFoundException {
		Class<?> spectrum;
		// Class.forName throws ClassNotFoundException if the class is not on the classpath, and
		// the exception is passed on to the caller.
		spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return new Class[] {spectrum};
	}
}
