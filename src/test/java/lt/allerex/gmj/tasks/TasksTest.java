/*
 * Minimizes each test function with Lpmin through MethodsTest.minimize, which also rechecks every
 * logged value, and compares the best value with the function's known minimum within a tolerance
 * given for each task. A second test checks that every task's default point lies in its box.
 */
package lt.allerex.gmj.tasks;

import static org.junit.Assert.*;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.methods.Lpmin;
import lt.allerex.gmj.methods.MethodsTest;


public class TasksTest {

	private static Result minimize(Task task, int iterations) throws Exception {
		Lpmin lpmin = new Lpmin();
		lpmin.iterations = iterations;
		return MethodsTest.minimize(lpmin, task).lastResult();
	}

	@org.junit.Test
	public void tasksReachTheirKnownMinima() throws Exception {
		// Each row is a task, its known minimum and a tolerance; Cons has tolerance 0, so its
		// value must be exactly 1.
		Object[][] known = {
			{new Sin(), -1.0, 0.001}, {new Ackley2(), 0.0, 0.001}, {new Ackley10(), 0.0, 0.001},
			{new GolPri(), 3.0, 0.5}, {new Griewank2(), 0.0, 0.01}, {new Mich2(), -1.8013, 0.1},
			{new Mich5(), -4.6877, 1.7}, {new Shub2D(), -186.7309, 2.0}, {new SixH(), -1.0316, 0.01},
			{new Cosc(), -4 + Math.cos(4) * Math.cos(4), 0.2}, {new Sinc(), -1.0, 0.001},
			{new Sinl(), -1.0, 0.001}, {new Sinn(), -1.0, 0.001}, {new Cons(), 1.0, 0.0},
			{new Xcos(), 0.0, 0.5}, {new Xcos3(), 0.0, 0.5}};
		for (int i = 0; i < known.length; i++) {
			Result best = minimize((Task)known[i][0], 5000);
			assertEquals(known[i][0].getClass().getName(), ((Double)known[i][1]).doubleValue(), best.value,
				((Double)known[i][2]).doubleValue());
		}
		Xcos2 xcos2 = new Xcos2();
		Brcos brcos = new Brcos();
		// Xcos2 and Brcos are given no known minimum, so 3000 iterations need only improve on the
		// default point.
		assertTrue(minimize(xcos2, 3000).value < xcos2.f(xcos2.domain().defaultPoint));
		assertTrue(minimize(brcos, 3000).value < brcos.f(brcos.domain().defaultPoint));
	}

	@org.junit.Test
	public void defaultPointsLieInTheirBoxes() {
		Task[] tasks = {new Sin(), new Xcos(), new Xcos2(), new Xcos3(), new Brcos(), new Ackley2(), new Ackley10(),
			new Cons(), new GolPri(), new Griewank2(), new Mich2(), new Mich5(), new Shub2D(), new SixH(), new Cosc(),
			new Sinc(), new Sinl(), new Sinn(), new ModelTask()};
		for (int t = 0; t < tasks.length; t++) {
			Domain d = tasks[t].domain();
			for (int i = 0; i < d.min.length; i++)
				assertTrue(tasks[t].getClass().getName() + " x" + (i + 1),
					d.min[i] <= d.defaultPoint.x[i] && d.defaultPoint.x[i] <= d.max[i]);
		}
		// Xcos and Xcos2 say -10 =< x[i] =< 10
		Domain xcos = new Xcos().domain();
		for (int i = 0; i < xcos.min.length; i++)
			assertEquals(10, xcos.max[i], 0);
	}
}
