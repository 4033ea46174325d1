/*
 * Supplies a simple test function: f returns sin(x0² + x1²) scaled by multiplier, over the box
 * that SinDomain defines. customize registers multiplier as a property limited to 0.1 to 1000.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * This class represents trivial mathematical example.
 */
public class Sin implements Task {

    public void customize(final PropertyManager pm) {
        pm.add(
            new DoubleProperty("Multiplier",
                new SinMultiplierProvider(this),
                0.1, 1000));
    }

    public Domain domain() {
        return domain;
    }


    /**
     * Only x[0] and x[1] are read. For example, x0=1 and x1=0 give sin(1) ≈ 0.841 times
     * multiplier.
     */
    public double f(Point pt) {
        double r = Math.sin(
                                pt.x[0]*pt.x[0] 
                              + pt.x[1]*pt.x[1]
                           ) * multiplier;
        return r;
    }

    private SinDomain domain =new SinDomain();

    public double multiplier=1.0;


}
