package lt.allerex.gmj.methods;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

 /**
 * A general all methods implement class
 */
public abstract class MethodBase implements Method {

    /**
     * Solution finding iterations
     */
    public int iterations = 1001;

    /**
     * Task properties setter method
     */
    @Override
    public void customize(PropertyManager propertymanager) {
        // Registers the iteration count on the property sheet under the label "Iterations", with a
        // provider bound to this instance.
        propertymanager.add(
            new IntProperty(
                "Iterations",
                new MethodIterationsProvider(this)));
    }

    /**
     * Solution finding iterations getter
     */
    @Override
    public int iterations() {
        // Returns the field as it stands, so a subclass constructor can replace the 1001 default
        // before any property editing.
        return iterations;
    }

    /**
     * Runs the method on the given task
     */
    @Override
    public abstract Result run(ResultLogger resultlogger, Task task);
}
