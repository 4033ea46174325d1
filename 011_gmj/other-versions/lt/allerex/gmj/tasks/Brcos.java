package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

 /**
 * Test function for optimization named Branin.
 */
public class Brcos extends AbstractTask implements TaskWithAnalyzers {

    private BrcosDomain domain = new BrcosDomain();

    public int function = 1;

    /**
     * Task properties setter method
     */
    public void customize(PropertyManager propertymanager) {
    }

    /**
     * Returns task domain
     *
     * @return task domain
     */
    public Domain domain() {
        return domain;
    }

    /**
     * Brcos task functions values calculations for x[] vaules.
     * @return function value
     */
    public double f(Point point) {
        double y = 0.0;
        // Only x[0] and x[1] are read. The square is at least 0 and the cosine at least -1, so y
        // is never below 10/(8π), about 0.398.
        y = Math.pow(point.x[1] - 0.12918450914398066
            * point.x[0] * point.x[0] + (5 / Math.PI) * point.x[0] - 6., 2)
            + 10 * (1 - 1 / (8 * Math.PI)) * Math.cos(point.x[0]) + 10;
        return y;
    }

    /**
     * Returns task spectrum sample analyzers
     * @return spectrum sample analyzers
     * @throws java.lang.ClassNotFoundException
     */
    @Override
    @SuppressWarnings("unchecked")
    public Class<?>[] analyzers()
        throws ClassNotFoundException {
        // The analyzer is loaded by name at runtime and throws ClassNotFoundException if it is
        // absent.
        Class<?> your = Class.forName("lt.allerex.gmj.analysis.Spectrum");
        return new Class[]{your, };
    }
}
