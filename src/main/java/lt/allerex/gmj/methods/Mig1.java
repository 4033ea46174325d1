/*
 * Pure random search: evaluates iterations random points in the task's domain, logs each one with
 * its index and returns the one with the lowest value.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class Mig1 extends MethodBase {

	public Mig1() {
		super();
		iterations = 1000;
	}

	public Result run(ResultLogger history,Task task)
	{
		Result extreme, tmp;

		Domain domain = task.domain();
		extreme = new Result();
		for(int i=0;i<iterations;++i)
		{
			Point point = new RandomPoint(domain);
			tmp = new Result(i, point, task.f(point));
			history.log(tmp);
			if (tmp.value < extreme.value) extreme = tmp;
		}
		return extreme;
	}
}
