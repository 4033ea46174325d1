/*
 * Fits ModelTask with Lpmin while a Test analysis window is already open, and checks that the
 * window follows the run: the fitted curve is replaced, it holds 100 samples, and the window's
 * point provider has one point per data value of the task.
 */
package lt.allerex.gmj.analysis;

import static org.junit.Assert.*;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.methods.Lpmin;
import lt.allerex.gmj.tasks.ModelTask;
import lt.allerex.gmj.ui.ResultSet;

public class ModelFitTest {

	@org.junit.Test
	public void modelIsFittedAndTestDrawsTheFit() throws Exception {
		ModelTask task = new ModelTask();
		Lpmin lpmin = new Lpmin();
		lpmin.iterations = 150;
		ResultSet results = new ResultSet(lpmin, task);
		// opened before the first result, it draws the model at the default point
		Test test = new Test();
		test.prepare(results);
		assertTrue(test.isVisible());
		double[] before = (double[])test.fit.r[1].clone();
		// startLog and resume come before run, in the same order MethodsTest.minimize uses.
		results.startLog();
		results.resume();
		results.setResult(lpmin.run(results, task));
		Result best = results.lastResult();
		assertTrue(best.value < results.resultAt(0).value);
		assertNotSame(before, test.fit.r[1]);
		assertEquals(100, test.fit.r[0].length);
		assertEquals(task.v.length, test.provider.pointCount());
		test.dispose();
	}
}
