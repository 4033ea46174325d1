/*
 * Extends the rectangular domain with one parsed function per dimension, so constraintAt evaluates
 * that dimension's function at a point's coordinates instead of returning 1. The constructor seeds
 * every function with a constant default, and customize lets each one be edited alongside the
 * inherited min, default and max rows.
 */
package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.ArrayElementProvider;
import lt.allerex.gmj.propertySheet.FunctionEditor;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.SimpleProperty;
import lt.selmera.function.Function;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.parser.ParseException;

/**
 * Domain with a constraint function for each dimension.
 */
public abstract class DomainWithConstraint extends Domain
{
	public Function constraint[];
	
	/**
	 * Customize domain parameters
	 * @param mgr instance needs to-be added to
	 */
	public void customize(PropertyManager mgr)
	{
		super.customize(mgr);
		mgr.add(new Header("Contraint", "Function expression"));
		for (int i = 0; i < dimensions().length; i++) {
			// Each editor is bound to slot i of the same constraint array that constraintAt reads.
			mgr.add(new SimpleProperty("Contstr" + (i+1) + " (x1..xn)=",
					new FunctionEditor(new ArrayElementProvider(constraint, i))));
		}
	}

	public double constraintAt (int dim, Point pt)
	{
		// dim indexes the constraint array, so it must be below dimensions().length; the function
		// receives all coordinates of pt, not only the one for dim.
		return constraint[dim].evaluate(pt.x);
	}

	public DomainWithConstraint()
	{
		// The text built for two dimensions is "(x1, x2) = 1.0", so dimension 0 is parsed from
		// "c0(x1, x2) = 1.0".
		StringBuffer b = new StringBuffer();
		b.append("(");
		for (int i=0; i<this.dimensions().length; i++) {
			b.append((i==0)? "" : ", ").append("x" + (i + 1));
		}
		b.append(") = 1.0");
		constraint = new Function[this.dimensions().length];
		for (int i=0; i < constraint.length; i++)
			try {
				// If parsing throws, the entry for that dimension is left null.
				constraint[i] = new FunctionParser().parseDefinition("c"+i+b.toString());
			} catch (ParseException pe) {
			}
	}
}
