/*
 * Same pairwise sum as Xcos with one more term per ordered pair: multiplier times cos(x[i]*x[j]).
 * It uses the XcosDomain box, so both tasks search the same region. The multiplier and a function
 * choice are exposed on the property sheet.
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

public class Xcos2 extends AbstractTask implements TaskWithAnalyzers {

	private XcosDomain domain = new XcosDomain();
	public int function = 1;
   		
	public double multiplier;		
	public double cykcle;

	public Xcos2() {
		// Default weight for both cosine terms; the sheet allows 0.1 to 1000.
		multiplier = 10.0;
	}

	public void customize(PropertyManager manager) {

		String[] s = new String[] {"sin","F(x)=sum_i,j (x[i]*x[j]+a*cos x[i]*cos x[j]+a*cos x[i]*x[j]), -10 =< x[i] =< 10"};
		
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
		for (int i = 0; i < point.x.length; i++) {
			for (int j = 0; j < point.x.length; j++) {
				// Unlike the first two terms, cos(x[i]*x[j]) does not factor into per-coordinate
				// sums, so all n*n pairs are needed. At the origin each pair adds 0 + 10 + 10 with
				// the default multiplier, giving 20*n^2.
				sum += point.x[i]*point.x[j] + multiplier*Math.cos(point.x[i])*Math.cos(point.x[j]) + multiplier*Math.cos(point.x[i]*point.x[j]);	//cosinus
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
