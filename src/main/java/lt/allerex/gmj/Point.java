/*
 * Holds a point as a vector of doubles and gives its Euclidean distance to another point and its
 * Euclidean length; new points start from a domain or copy another point.
 */
package lt.allerex.gmj;

public class Point {
	public double[] x;

	public double distance(Point pt){
		double d = 0;
		for (int i = 0; i < x.length; i++) {
			double dd = x[i] - pt.x[i];
			d += dd * dd;
		}
		return Math.sqrt(d);
	}
	
	public double norma(){
		double d = 0;
		for (int i = 0; i < x.length; i++) d += x[i]*x[i];
		return Math.sqrt(d);
	}
	
	public Point(Domain domain) {
		x = new double[domain.dimensions().length];
		// Without a default point every coordinate stays zero; the default point needs at least as
		// many coordinates as the domain has dimensions.
		if (domain.defaultPoint != null) {
			for (int i = 0; i < x.length; i++) {
				x[i] = domain.defaultPoint.x[i];
			}
		}
	}

	public Point(Point p) {
		x = new double[p.x.length];
		System.arraycopy(p.x, 0, x, 0, x.length);
	}
}
