/*
 * Supplies the Exkor defaults, setting the inherited iteration budget to 200 and the initial
 * samples per axis to 5. It holds it_w and registers an integer property limited to 1–1000 after
 * the inherited ones.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class ExkorMethodBase extends IPMethodBase {

  public ExkorMethodBase() {
    iterations = 200;
    initialPoints = 5;
  }

  /**
   * Iterations per variable; 0 makes exkor cycle through the axes.
   */
  public int it_w = 0;

    public int initialPoints() {
      return initialPoints;
    }

    public int it_w() {
      return it_w;
    }

  public void customize(PropertyManager manager) {
    super.customize(manager);

    manager.add(new IntProperty(
      "n iterations/variable ",
      new MethodExkorProvider(this),
      1,
      1000
    ));
  }

}
