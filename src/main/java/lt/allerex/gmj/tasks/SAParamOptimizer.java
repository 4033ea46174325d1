/*
 * Tunes annealing parameters by treating each pair as a point. f runs SimulatedAnnealing N times
 * on an inner Cards task with that start temperature and delta, and averages the result values.
 * reset passes url and ip to the inner Cards and reloads it. initialPoint and nextPoint draw a
 * fresh random pair within the SADomain bounds.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.GlobalTools;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.SATask;
import lt.allerex.gmj.methods.SimulatedAnnealing;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.UrlProperty;

public class SAParamOptimizer extends AbstractTask implements SATask {

	private SADomain domain = new SADomain();

	public String url = "D:/plokstes.dat";
	public int ip = 1; // initial point: 0 - random point, 1 - greedy point

	public int iters = 500;
	public int N = 50;
	Cards cards = new Cards();

	public void customize(PropertyManager manager) {
		url = new String(GlobalTools.getCodeBase()+"plokstes.dat");
		String[] functions = {"Random point", "Greedy point"};
		manager.add(new ChoiceProperty("Initial point", new FieldProvider(this, "ip"), functions));
		manager.add(new UrlProperty("Data file URL", new FieldProvider(this, "url")));
		manager.add(new IntProperty("No of iterations during 1 SA", new FieldProvider(this,"iters")));
		manager.add(new IntProperty("SA Averaging factor N", new FieldProvider(this,"N")));
	}

	public Domain domain() {
		return domain;
	}

	public Point initialPoint() {
		return nextPoint(domain.defaultPoint); 
	}

	public void reset() {
		cards.url = url;
		cards.ip = ip;
		cards.reset();
	}

	public Point nextPoint(Point p) {
            Point np = new Point(p);
            // Ignores p's coordinates; with bounds 200 and 40000, a random 0.5 gives 20100.
            np.x[0] = domain.min[0] + (domain.max[0]-domain.min[0]) * Math.random();
            np.x[1] = domain.min[1] + (domain.max[1]-domain.min[1]) * Math.random();
		return np;
	}

	public double f(Point pt) {
            try {
		// Each evaluation uses a new annealer and a logger that discards every result.
		SimulatedAnnealing SA = new SimulatedAnnealing();
                ResultLogger rl = new ResultLogger() {
                  public void log(Result result) {}
                  public Result logAt(int index) { return null; }
                };
                double val=0;

                SA.START_TEMPERATURE = pt.x[0];
                SA.TEMPERATURE_DELTA = pt.x[1];

                for (int i=0; i<N; i++) {
                  // Resets the inner task before every run. It gets a fresh Random and rereads the
                  // file only when the url object has changed.
                  this.reset();
		  SA.iterations = iters;
                  Result r = SA.run(rl, cards);
                  val += r.value;
		}
                // With N of 0 this is 0/0 and yields NaN. If any run throws, the outer run ends with
                // the error.
                val /= N;
                return val;
            } catch (Exception e) { e.printStackTrace(); throw new RuntimeException(e.toString()); }
	}

	public void finish() { }

	public Class[] analyzers() throws ClassNotFoundException {
		// Unlike Cards, looks the class up on every call without caching.
		Class spectrumClass = Class.forName("lt.allerex.gmj.analysis.Spectrum");
		Class[] cs = new Class[1];
		cs[0] = spectrumClass;
		return cs;
	}

}
