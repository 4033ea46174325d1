/*
 * Evaluates sin or cos of x0²+x1², scaled by multiplier, over a fixed SinDomain; customize lets a
 * property sheet edit the two public fields, which f reads on every call.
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

public class Sin extends AbstractTask implements TaskWithAnalyzers {
	private SinDomain domain = new SinDomain();

	public double	multiplier	= 1.0;
	/**
	 * Default 1 selects cos; f treats any value other than 0 as cos.
	 */
	public int	function	= 1; // 0 - sin, 1 - cos

	public Class[] analyzers() throws ClassNotFoundException {
		Class[] spectrum = new Class[1];
		// Loaded by name, so a missing class surfaces as ClassNotFoundException when called, not
		// at compile time.
		spectrum[0] = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return spectrum;
	}

	public void customize(PropertyManager pm) {
		String[]	functions = { "sin", "cos" };
		// Multiplier editing is bounded to 0.1 through 1000.0.
		pm.add(new DoubleProperty("Multiplier", new FieldProvider(this, "multiplier"), 0.1, 1000.0));
		pm.add(new ChoiceProperty("Function", new FieldProvider(this, "function"), functions));
	}

	public Domain domain() {
		return domain;
	}

	public double f(Point p) {
		// The third coordinate is ignored; for example x=(1,1,any) with cos gives
		// cos(2)*multiplier.
		return ((function == 0) ? Math.sin((p.x[0]*p.x[0] + p.x[1]*p.x[1])) * multiplier
		    : Math.cos((p.x[0]*p.x[0] + p.x[1]*p.x[1])) * multiplier);
	}
}
