package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.DoubleArrayProvider;
import lt.allerex.gmj.propertySheet.DoubleRangeProperty;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Default Domain implementation - hyper-rectangle with no constraints.
 */
public abstract class Domain implements Customizable
{
	/**
	 * These initializers run before any subclass constructor, so dimensions() must return its
	 * names without relying on subclass fields.
	 */
	public double min[] = new double[dimensions().length];
	public double max[] = new double[dimensions().length];
	public Point defaultPoint = new Point(this);
	
	
	/**
	 * @return dimension names (strings)
	 */
	abstract public String[] dimensions();

	/**
	 * Customize domain parametres
	 * @param mgr instance needs to-be added to
	 */
	public void customize(PropertyManager mgr)
	{

		String s[] = {"Min", "Default", "Max"};
		mgr.add(new Header("Dimension", s));
		
		for (int i = 0; i < dimensions().length; i++) {
			// The row label is the dimension name plus a 1-based index, as in "name (x1)".
			mgr.add(new DoubleRangeProperty(dimensions()[i] + " (x" + (i+1) + ")",
										new DoubleArrayProvider(min, i),
										new DoubleArrayProvider(defaultPoint.x, i),
										new DoubleArrayProvider(max, i)));
		}
	}

	/**
	 * @param dim dimension
	 * @param pt point where to calculate constraint
	 * @return constraint value at the point; always 1 here
	 */
	public double constraintAt (int dim, Point pt)
	{
		return 1;
	}

	/**
	 * Fills point with normalized coordinates using domain definition.
	 * Should be used by tasks to normalize points before f() is evaluated.
	 * @param pt point to be normalized
	 */
	public final void normalizePoint (Point pt)
	{
		// Maps unit coordinates onto [min, max]: with min -2 and max 3, x 0.5 becomes 0.5. pt.x
		// must not be longer than min.
		for (int i = 0; i < pt.x.length; i++)
			pt.x[i] = pt.x[i] * (max[i] - min[i]) + min[i];
	}

}
