/*
 * Pure random search: run evaluates iterations independent RandomPoint samples from the task
 * domain, logs each one, and returns the lowest-valued result; the constructor sets 1000
 * iterations.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/**
 * Demonstration of "simple" random search algorithm.
 */
public class Mig1 extends MethodBase
{
  public Mig1()
  {
    iterations = 1000;
  }

  public Result run (ResultLogger logger, Task task)
  {
    Domain domain = task.domain();
    Result result = new Result();

    for (int i = 0; i < iterations; i++) {
      RandomPoint point = new RandomPoint(domain);
      Result result2 = new Result(i, point, task.f(point));
      logger.log(result2);
      // The strict comparison keeps the earliest of equally good samples.
      if (result2.value < result.value)
        result = result2;
    }

    return result;
  }
}
