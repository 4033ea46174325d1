/*
 * Checks the minimization methods on the Sin task and the cut that ReturnInterval chooses.
 * minimize runs a method through a ResultSet in the order startLog, resume, run, setResult, then
 * asserts that every logged point lies in the task's box and, for deterministic tasks, that each
 * logged value equals a fresh evaluation of f. Other test classes reuse both minimize forms.
 */
package lt.allerex.gmj.methods;

import static org.junit.Assert.*;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.allerex.gmj.tasks.Sin;
import lt.allerex.gmj.ui.ResultSet;

import org.junit.Test;

public class MethodsTest {

	/** Runs the method on the task as the minimizer does, and checks every logged result. */
	public static ResultSet minimize(Method method, Task task) throws Exception {
		return minimize(method, task, true);
	}

	/** A task that draws at random gives another value for the same point. */
	public static ResultSet minimize(Method method, Task task, boolean deterministic) throws Exception {
		ResultSet results = new ResultSet(method, task);
		results.startLog();
		results.resume();
		results.setResult(method.run(results, task));
		Domain d = task.domain();
		assertTrue(results.resultCount() > 0);
		for (int i = 0; i < results.resultCount(); i++) {
			Result r = results.resultAt(i);
			// The 1e-9 slack accepts points that land a rounding error past a bound.
			for (int k = 0; k < r.point.x.length; k++)
				assertTrue(method + " point outside the box", r.point.x[k] >= d.min[k] - 1e-9 && r.point.x[k] <= d.max[k] + 1e-9);
			if (deterministic) assertEquals(task.f(r.point), r.value, 1e-9);
		}
		return results;
	}

	/** The best of cos(x1^2 + x2^2) is -1, where x1^2 + x2^2 is pi. */
	static void assertMinimumOfSin(Result best, double tolerance) {
		assertEquals(-1, best.value, tolerance);
		double r = best.point.x[0] * best.point.x[0] + best.point.x[1] * best.point.x[1];
		// cos is flat at its minimum, so a value within the tolerance leaves r freer to stray; r
		// is therefore allowed 30 times the tolerance.
		assertEquals(Math.PI, r, 30 * tolerance);
	}

	@Test
	public void eachMethodMinimizesSin() throws Exception {
		Method[] methods = {new PloNj(), new PloNM(), new Lpmin(), new Mig1(), new Exkor(), new Bayes()};
		// Tolerances pair with the methods by index: 0.1 for PloNM, 0.01 for Mig1 and Bayes, 0.001
		// for the rest.
		double[] tolerance = {0.001, 0.1, 0.001, 0.01, 0.001, 0.01};
		for (int i = 0; i < methods.length; i++) {
			methods[i].customize(new PropertySheet());
			ResultSet results = minimize(methods[i], new Sin());
			assertMinimumOfSin(results.lastResult(), tolerance[i]);
			// The number of logged results may differ from the configured iteration count by up to
			// 2.
			assertEquals(methods[i].iterations(), results.resultCount(), 2);
		}
	}

	@Test
	public void plonDividesEveryChosenBox() throws Exception {
		PloN ploN = new PloN();
		ploN.iterations = 12;
		Sin sin = new Sin();
		// a two-dimensional view: the third coordinate is fixed
		sin.domain().min[2] = sin.domain().max[2] = 0;
		ResultSet results = minimize(ploN, sin);
		// 12 iterations must leave 13 logged results.
		assertEquals(13, results.resultCount());
		assertMinimumOfSin(results.lastResult(), 0.01);
	}

	@Test
	public void widestSideIsCut() {
		// Sides 9, 3 and 6: axis 0 is the widest, and the expected length 3 is a third of its 9.
		ReturnInterval ri = new ReturnInterval(new double[] {0, 0, 0}, new double[] {9, 3, 6});
		assertEquals(0, ri.returnICorner());
		assertEquals(3, ri.returnILength(), 0);
	}

	@Test
	public void lpminKeepsPointsInBoxesOfUnequalSides() throws Exception {
		// Gives the box sides of unequal lengths: x2 spans 1.9 and x3 spans 40.
		Sin sin = new Sin();
		sin.domain().min[1] = 0;
		sin.domain().max[1] = 1.9;
		sin.domain().min[2] = -10;
		sin.domain().max[2] = 30;
		ResultSet results = minimize(new Lpmin(), sin);
		assertMinimumOfSin(results.lastResult(), 0.001);
	}

	@Test
	public void exkorTakesLongSearchesAndKeepsItsFirstEntry() throws Exception {
		Exkor exkor = new Exkor();
		exkor.it_w = 150;
		exkor.initialPoints = 120;
		Sin sin = new Sin();
		sin.domain().defaultPoint.x[0] = 1;
		ResultSet results = minimize(exkor, sin);
		Result first = results.resultAt(0);
		// The first entry must sit at the edited default point, with a value of exactly cos(1) to
		// 1e-12.
		assertEquals(1, first.point.x[0], 0);
		assertEquals(Math.cos(1), first.value, 1e-12);
		assertMinimumOfSin(results.lastResult(), 0.001);
		// a second run numbers its iterations from 0 again
		results = minimize(exkor, sin);
		assertEquals(0, results.resultAt(0).iteration);
	}
}
