package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

 /**
 * Ackley function in 2 dimensions.
 *
 */
public class Ackley2 extends AbstractTask implements TaskWithAnalyzers {

    private Ackley2Domain domain = new Ackley2Domain();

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
     * Ackley task functions values calculations for x[] vaules.
     * @return function value
     */
    public double f(Point point) {
        // Ackley constants a = 20, b = 0.2 and c = 2π, the same values as the 10-dimensional task.
        final double a = 20;
        final double b = .2;
        final double c = 2 * Math.PI;
        final double dimension = 2;
        double value = 0.0;
        double sumSquares = 0.0;
        double sumCos = 0.0;

        // Only x[0] and x[1] are read; a shorter point array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < dimension; i++) {
            sumSquares += Math.pow(point.x[i], 2);
            sumCos += Math.cos(c * point.x[i]);
        }

        // At the origin, sumSquares is 0 and sumCos is 2, giving -20 - e + 20 + e = 0.
        value = -a * Math.exp(-b * (Math.sqrt(1. / dimension * sumSquares)))
            - Math.exp((1. / dimension * sumCos)) + a + Math.exp(1);

        return value;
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
