/*
 * Evaluates a two-variable polynomial in x[0] and x[1] over the box given by SixHDomain. The task
 * adds nothing to the property sheet and reports the Spectrum analyzer.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class SixH extends AbstractTask implements TaskWithAnalyzers {

	private SixHDomain domain = new SixHDomain();
	public int function = 1;

	public void customize(PropertyManager manager) {
	}

	public Domain domain() {
		return this.domain;
	}

	public double f(Point point) {
		double f = 0.0;
		
		// Quartic-plus-sixth-power terms in x[0], a cross term x[0]*x[1], and
		// quadratic-plus-quartic terms in x[1]. At (0, 0) the value is 0; at (1, 0) it is 4 - 2.1
		// + 1/3, about 2.233.
		f = (4 - 2.1*Math.pow(point.x[0], 2) + (Math.pow(point.x[0], 4)/3))*Math.pow(point.x[0],2) +
		point.x[0]*point.x[1] + (-4 + 4*Math.pow(point.x[1], 2))*Math.pow(point.x[1],2);
		
		return f;
	}

	@Override
	public Class<?>[] analyzers() throws ClassNotFoundException {
		Class<?> spectrum;
		spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return new Class[] {spectrum};
	}
}
