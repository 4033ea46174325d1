/*
 * Fits eight model parameters to a fixed measured curve: f copies coordinates 0 to 7 of the point
 * into the two channel property sets A and B, along with the user-set x, runs the model, and
 * scores how far its output curve lies from the stored v/g data. Both curves are resampled by
 * Normalize onto the same grid from -100 to 100 in steps of 5, and the score is the sum of
 * absolute differences. Because f sets the properties on the single shared model before each Run,
 * calls on one instance depend on that order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class ModelTask extends AbstractTask implements TaskWithAnalyzers {

	private ModelDomain domain = new ModelDomain();
	/**
	 * One model object is reused for every evaluation; f overwrites its properties each time
	 * instead of building a new one.
	 */
	private Model model = new Model();	

	@Override
	public Class[] analyzers() throws ClassNotFoundException {
		Class spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		// Test draws the model's curve for the best point over the measured one.
		return new Class[] { spectrum, Class.forName("lt.allerex.gmj.analysis.Test") };
	}

	/**
	 * Passed to the model on every call of f; the property sheet lets the user set it from 1 to
	 * 10000.
	 */
	public int x = 100;
	
	public void customize(PropertyManager manager) {
		// The property is bound to the field by its name given as a string, so the string must
		// follow any renaming of x.
		manager.add(new IntProperty("X", new FieldProvider(this, "x"), 1, 10000));
	}

	public Domain domain() {
		return domain;
	}
	
	// Resamples y(x) onto a uniform grid from min to max, taking the value of the nearest sample
	private double[] Normalize(double min, double max, double delta, double[] x, double[] y) {
		// For each grid point, the closest sample at or below it and the closest at or above it
		// are tracked, along with their y values.
		double xNorm = 0;
		double yNorm = 0;
		double XdMin = Double.NaN;
		double YXdMin = 0;
		double XdMax = Double.NaN;
		double YXdMax = 0;
		
		// Grid length is (max - min) / delta + 1; with -100, 100 and 5 that is 41 points.
		double[] normY = new double[(int)((max - min) / delta) + 1];
		int cnt = 0;
		for (xNorm = min; xNorm <= max; xNorm += delta)
		{
			// Reset for every grid point so that a neighbour found for the previous point is not
			// reused.
			XdMin = Double.NaN;
			YXdMin = Double.NaN;
			XdMax = Double.NaN;
			YXdMax = Double.NaN;
			// Every sample is scanned, so x need not be sorted.
			for (int i = 0; i < x.length; i++)
			{
				// A sample exactly on the grid point passes both this test and the next one, and
				// so counts as both the lower and the upper neighbour.
				if (x[i] <= xNorm)
				{
					if (Double.isNaN(XdMin))
					{
						XdMin = x[i];
						YXdMin = y[i];
					}
					else if (xNorm - x[i] < xNorm - XdMin)
					{
						XdMin = x[i];
						YXdMin = y[i];
					}
				}
				
				if (x[i] >= xNorm)
				{
					if (Double.isNaN(XdMax))
					{
						XdMax = x[i];
						YXdMax = y[i];
					}
					else if (x[i] - xNorm < XdMax - xNorm)
					{
						XdMax = x[i];
						YXdMax = y[i];
					}
				}
			}
			// Ties go to the upper sample, and so does the case with no sample below, because a
			// comparison with NaN is false. If no sample lies at or above, NaN is stored. Example:
			// at -100 the neighbours in v are -100.7 and -98.3, at distances 0.7 and 1.7, so g[8]
			// = 0.1892 is taken.
			normY[cnt] = xNorm - XdMin < XdMax - xNorm ? YXdMin : YXdMax;
			cnt++;
		}
		
		return normY;
	}
	
	/**
	 * Measured x values paired by index with g; Normalize reads y[i] for each x[i], so both arrays
	 * must keep the same length.
	 */
	public double[] v = new double[] {
		-1.199000000000000E+002,
		-1.175000000000000E+002,
		-1.151000000000000E+002,
		-1.127000000000000E+002,
		-1.103000000000000E+002,
		-1.079000000000000E+002,
		-1.055000000000000E+002,
		-1.031000000000000E+002,
		-1.007000000000000E+002,
		-9.830000000000000E+001,
		-9.590000000000000E+001,
		-9.350000000000000E+001,
		-9.110000000000000E+001,
		-8.870000000000000E+001,
		-8.630000000000000E+001,
		-8.390000000000000E+001,
		-8.150000000000000E+001,
		-7.910000000000000E+001,
		-7.670000000000000E+001,
		-7.430000000000000E+001,
		-7.190000000000000E+001,
		-6.950000000000000E+001,
		-6.710000000000000E+001,
		-6.470000000000000E+001,
		-6.230000000000000E+001,
		-5.990000000000000E+001,
		-5.750000000000000E+001,
		-5.510000000000000E+001,
		-5.270000000000000E+001,
		-5.030000000000000E+001,
		-4.790000000000000E+001,
		-4.550000000000000E+001,
		-4.310000000000000E+001,
		-4.070000000000000E+001,
		-3.830000000000000E+001,
		-3.590000000000000E+001,
		-3.350000000000000E+001,
		-3.110000000000000E+001,
		-2.870000000000000E+001,
		-2.630000000000000E+001,
		-2.390000000000000E+001,
		-2.150000000000000E+001,
		-1.910000000000000E+001,
		-1.670000000000000E+001,
		-1.430000000000000E+001,
		-1.190000000000000E+001,
		-9.500000000000000E+000,
		-7.100000000000000E+000,
		-4.700000000000000E+000,
		-2.300000000000000E+000,
		0.000000000000000E+000,
		2.400000000000000E+000,
		4.800000000000000E+000,
		7.200000000000000E+000,
		9.600000000000000E+000,
		1.200000000000000E+001,
		1.440000000000000E+001,
		1.680000000000000E+001,
		1.920000000000000E+001,
		2.160000000000000E+001,
		2.400000000000000E+001,
		2.640000000000000E+001,
		2.880000000000000E+001,
		3.120000000000000E+001,
		3.360000000000000E+001,
		3.600000000000000E+001,
		3.840000000000000E+001,
		4.080000000000000E+001,
		4.320000000000000E+001,
		4.560000000000000E+001,
		4.800000000000000E+001,
		5.040000000000000E+001,
		5.280000000000000E+001,
		5.520000000000000E+001,
		5.760000000000000E+001,
		6.000000000000000E+001,
		6.240000000000000E+001,
		6.480000000000000E+001,
		6.720000000000000E+001,
		6.960000000000000E+001,
		7.200000000000000E+001,
		7.440000000000000E+001,
		7.680000000000000E+001,
		7.920000000000000E+001,
		8.160000000000000E+001,
		8.400000000000000E+001,
		8.640000000000000E+001,
		8.880000000000000E+001,
		9.120000000000000E+001,
		9.360000000000000E+001,
		9.600000000000000E+001,
		9.840000000000000E+001,
		1.008000000000000E+002,
		1.032000000000000E+002,
		1.056000000000000E+002,
		1.080000000000000E+002,
		1.104000000000000E+002,
		1.128000000000000E+002,
		1.152000000000000E+002,
		1.176000000000000E+002 };
	
	/**
	 * Measured y values for the x values in v, at the same index.
	 */
	public double[] g = new double[] {
		1.828000000000000E-001,
		1.830000000000000E-001,
		1.837000000000000E-001,
		1.848000000000000E-001,
		1.849000000000000E-001,
		1.860000000000000E-001,
		1.877000000000000E-001,
		1.872000000000000E-001,
		1.892000000000000E-001,
		1.921000000000000E-001,
		1.945000000000000E-001,
		2.002000000000000E-001,
		2.054000000000000E-001,
		2.111000000000000E-001,
		2.201000000000000E-001,
		2.283000000000000E-001,
		2.429000000000000E-001,
		2.636000000000000E-001,
		2.869000000000000E-001,
		3.035000000000000E-001,
		3.396000000000000E-001,
		3.741000000000000E-001,
		4.198000000000000E-001,
		4.615000000000000E-001,
		5.169000000000000E-001,
		5.648000000000000E-001,
		6.189000000000000E-001,
		6.626000000000000E-001,
		7.108000000000000E-001,
		7.504000000000000E-001,
		7.907000000000000E-001,
		8.172000000000000E-001,
		8.435000000000000E-001,
		8.660000000000000E-001,
		8.870000000000000E-001,
		8.980000000000000E-001,
		9.158000000000000E-001,
		9.246000000000000E-001,
		9.345000000000000E-001,
		9.414000000000000E-001,
		9.507000000000000E-001,
		9.546000000000000E-001,
		9.568000000000000E-001,
		9.607000000000000E-001,
		9.652000000000000E-001,
		9.680000000000000E-001,
		9.672000000000000E-001,
		9.680000000000000E-001,
		9.684000000000000E-001,
		9.711000000000000E-001,
		9.672000000000000E-001,
		9.697000000000000E-001,
		9.709000000000000E-001,
		9.691000000000000E-001,
		9.694000000000000E-001,
		9.654000000000000E-001,
		9.627000000000000E-001,
		9.617000000000000E-001,
		9.557000000000000E-001,
		9.532000000000000E-001,
		9.478000000000000E-001,
		9.406000000000000E-001,
		9.312000000000000E-001,
		9.261000000000000E-001,
		9.112000000000000E-001,
		8.999000000000000E-001,
		8.816000000000000E-001,
		8.602000000000000E-001,
		8.476000000000000E-001,
		8.210000000000000E-001,
		7.885000000000000E-001,
		7.548000000000000E-001,
		7.100000000000000E-001,
		6.609000000000000E-001,
		6.053000000000000E-001,
		5.575000000000000E-001,
		5.047000000000000E-001,
		4.652000000000000E-001,
		4.199000000000000E-001,
		3.788000000000000E-001,
		3.412000000000000E-001,
		3.103000000000000E-001,
		2.816000000000000E-001,
		2.619000000000000E-001,
		2.439000000000000E-001,
		2.275000000000000E-001,
		2.188000000000000E-001,
		2.099000000000000E-001,
		2.045000000000000E-001,
		1.994000000000000E-001,
		1.952000000000000E-001,
		1.935000000000000E-001,
		1.904000000000000E-001,
		1.880000000000000E-001,
		1.877000000000000E-001,
		1.852000000000000E-001,
		1.855000000000000E-001,
		1.839000000000000E-001,
		1.830000000000000E-001,
		1.827000000000000E-001 };

	public double f(Point point) {
		// These must match for both Normalize calls so that a and b line up point for point.
		double min = -100;
		double max = 100;
		double delta = 5;

		ChannelProperties properties = model.getProperties();
		// Coordinates 0 to 3 set Gc, Go, A and V0 of channel A, and coordinates 4 to 7 set the
		// same four for channel B, so the point needs at least eight coordinates.
		properties.getA().setGc(point.x[0]);
		
		properties.getA().setGo(point.x[1]);
		properties.getA().setA(point.x[2]);
		properties.getA().setV0(point.x[3]);
		
		properties.getB().setGc(point.x[4]);
		properties.getB().setGo(point.x[5]);
		properties.getB().setA(point.x[6]);
		properties.getB().setV0(point.x[7]);
		properties.setX(x);

		// Row 0 is used as the model's x samples and row 1 as the matching y samples.
		double[][] calcResult = model.Run();

		double[] a = Normalize(min, max, delta, calcResult[0], calcResult[1]);
		// The measured curve is resampled on every call and gives the same 41 values each time.
		double[] b = Normalize(min, max, delta, v, g);

		double error = 0.0f;

		// Sum of absolute differences over the 41 grid points; 0 means the two curves agree at
		// every point, and a NaN on either side makes the whole error NaN.
		for (int i = 0; i < a.length; i++)
		{
			error += Math.abs(a[i] - b[i]);
		}
		return error;
	}
}
