/*
 * Sums, over every ordered pair of coordinates, the product of the two values plus multiplier
 * times the product of their cosines. It uses as many coordinates as the point holds. The box
 * comes from XcosDomain, and the property sheet exposes the multiplier and a function choice.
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

public class Xcos extends AbstractTask implements TaskWithAnalyzers {

	private XcosDomain domain = new XcosDomain();
	public int function = 1;
   		
	/**
	 * Set to 10 by the constructor; the sheet allows 0.1 to 1000.
	 */
	public double multiplier;		
	public double cykcle;

	public Xcos() {
		multiplier = 10.0;
	}

	public void customize(PropertyManager manager) {

		// Labels for the Function choice, which is bound to the function field.
		String[] s = new String[] {"sin","F(x)=sum_i,j (x[i]*x[j]+a*cos x[i]*cos x[j] ), -10 =< x[i] =< 10"};
		
		manager.add(new DoubleProperty("Multiplier", new FieldProvider(this,
				"multiplier"), 0.1, 1000.0));
		
		manager.add(new ChoiceProperty("Function", new FieldProvider(this,
				"function"), s));
	}

	public Domain domain() {
		return this.domain;
	}

	public double f(Point point) {
		double sum = 0.0;	
		// The double loop gives n*n terms, which adds up to (sum of x)^2 + multiplier * (sum of
		// cos x)^2. For one coordinate at 0 with multiplier 10, the value is 0 + 10 = 10.
		for (int i = 0; i < point.x.length; i++) {
			for (int j = 0; j < point.x.length; j++) {
				sum += point.x[i]*point.x[j] + multiplier*Math.cos(point.x[i])*Math.cos(point.x[j]);	//cosinus
			}
		}
		return sum;
	}

	@Override
	public Class<?>[] analyzers() throws ClassNotFoundException {
		Class<?> spectrum;
		spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		return new Class[] {spectrum};
	}
}
