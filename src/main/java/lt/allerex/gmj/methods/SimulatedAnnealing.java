package lt.allerex.gmj.methods;

import java.util.Random;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.SATask;
import lt.allerex.gmj.Task;

/**
 * Simulated annealing on an SATask: from the task's first point it goes to a neighbour that is
 * better, or worse with probability exp(-increase/temperature); the temperature starts at
 * START_TEMPERATURE and is multiplied by TEMPERATURE_DELTA after each step.
 */
public class SimulatedAnnealing extends MethodBase {
	public double START_TEMPERATURE = 1000;
	public double TEMPERATURE_DELTA = 0.99;

	public Result run(ResultLogger logger, Task task) {
		SATask sa = (SATask) task;
		Random random = new Random();
		sa.reset();
		Point point = sa.initialPoint();
		double value = sa.f(point);
		Result best = new Result(0, point, value);
		logger.log(best);
		double temperature = START_TEMPERATURE;
		// Starts at 1 because the first point is logged as step 0, so iterations Results are
		// logged in all.
		for (int i = 1; i < iterations; i++) {
			Point next = sa.nextPoint(point);
			double nextValue = sa.f(next);
			Result r = new Result(i, next, nextValue);
			logger.log(r);
			// Equal values are always accepted; a worse one is accepted with a probability below 1
			// that shrinks as the temperature falls.
			if (nextValue <= value || random.nextDouble() < Math.exp((value - nextValue) / temperature)) {
				point = next;
				value = nextValue;
			}
			// Every candidate is compared, accepted or not; ties keep the earlier Result.
			if (nextValue < best.value) best = r;
			temperature *= TEMPERATURE_DELTA;
		}
		sa.finish();
		return best;
	}
}
