/*
 * Defines a six-variable objective for the optimizer. BrcosDomain supplies the bounds, and
 * domain() returns the same instance on every call. customize registers a choice setting bound to
 * the public field function, and analyzers names one analysis class to load.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.PropertyManager;

// x1 = -5 -> 10   x2 = 0 -> 15
public class Brcos
        extends AbstractTask
        implements TaskWithAnalyzers {

    /**
     * This is one shared domain instance, created with the task.
     */
    private BrcosDomain domain = new BrcosDomain();

    /**
     * At the default point (0, 0, 0, 5, 10, 15), the terms are 36, about +3 from -(-15)/5, 10 from
     * 10 cos 0, then 10, and 0 from the last ratio. That gives about 59.
     */
    @Override
    public double f(Point x) {
        // Reads x.x[0] through x.x[5], so the point needs six coordinates; the 1e-5 terms keep the
        // divisions finite where x.x[3] or x.x[4] is zero.
        return Math.pow(x.x[1] - 5.0 * Math.pow(x.x[0], 2) / (4 * Math.pow(Math.PI, 2)) + 5 * x.x[0] / Math.PI - 6, 2)
                - (x.x[2] - x.x[5] + 1e-5) / (x.x[3] + 1e-5) + 10 * Math.cos(x.x[0]) + 10 - x.x[2] / (x.x[4] + 1e-5);
    }

    @Override
    public Domain domain() {
        return this.domain;
    }

    /**
     * Settings
     */
    public int function = 1;

    @Override
    public void customize(PropertyManager pm) {
        String[] functionChoices = {
            "Brcos TEST2D",
            ""
        };
        // FieldProvider finds the setting by the name "function", so that string must match the
        // field name.
        pm.add(new ChoiceProperty("Function",
                new FieldProvider(this, "function"),
                functionChoices));
    }

    @Override
    public Class<?>[] analyzers()
            throws ClassNotFoundException {
        Class<?> c;
        // If the class is not on the classpath, Class.forName throws ClassNotFoundException, which
        // propagates to the caller.
        c = Class.forName("lt.allerex.gmj.analysis.Spectrum");
        return new Class<?>[]{c};
    }
}
