/*
 * Base for optimisation methods. It holds a public iteration count, 1000 unless a subclass changes
 * it, and shows it on a property sheet as an integer bounded from 1 to 100000.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class MethodBase implements Method {
    public int iterations = 1000;

    public void customize(PropertyManager pm) {
        pm.add(new IntProperty("Iterations", new MethodIterationsProvider(this), 1, 100000));
    }

    public abstract Result run(ResultLogger rl, Task task);

    public int iterations() {
        return iterations;
    }
}
