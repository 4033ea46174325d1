package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

 /**
 * Ackley function in 10 dimensions.
 *
 */
public class Ackley10 extends AbstractTask implements TaskWithAnalyzers {

    private Ackley10Domain domain = new Ackley10Domain();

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
     *
     * @return function value
     */
    public double f(Point point) {
        // Ackley constants a = 20, b = 0.2 and c = 2π.
        final double a = 20;
        final double b = .2;
        final double c = 2 * Math.PI;
        final double dimension = 10;
        double value = 0.0;
        double sumSquares = 0.0;
        double sumCos = 0.0;

        // Exactly the first 10 coordinates are read; a shorter point array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < dimension; i++) {
            sumSquares += Math.pow(point.x[i], 2);
            sumCos += Math.cos(c * point.x[i]);
        }

        // At the origin, sumSquares is 0 and sumCos is 10, giving -20 - e + 20 + e = 0.
        value = -a * Math.exp(-b * (Math.sqrt(1. / dimension * sumSquares)))
            - Math.exp((1. / dimension * sumCos)) + a + Math.exp(1);

        return value;
    }

    /**
     * Returns task spectrum sample analyzers
     *
     * @throws java.lang.ClassNotFoundException
     * @return spectrum sample analyzers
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
