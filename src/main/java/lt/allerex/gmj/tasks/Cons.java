package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Constraint function test task class
 */
public class Cons extends AbstractTask implements TaskWithAnalyzers {

    private ConsDomain domain = new ConsDomain();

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
     * Consfunction task functions values calculations for x[] vaules.
     * @return function value
     */
    public double f(Point point) {
        // Returns 1 for every point; the point is not read.
        return 1.;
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
        Class<?> spectrum = Class.forName("lt.allerex.gmj.analysis.Spectrum");
        return new Class[]{spectrum, };
    }
}
