/*
 * Abstract method base that presets 200 iterations and 5 initial points, and adds an
 * iteration-count property bounded 1 to 1000 to the inherited property sheet.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class ExkorMethodBase extends IPMethodBase
{
  public int it_w = 0;

  public ExkorMethodBase() {
    // These assignments override any values the superclass constructor set, because it runs first.
    iterations = 200;
    initialPoints = 5;
  }

  public void customize(PropertyManager propertyManager) {
    super.customize(propertyManager);

    propertyManager.add(new IntProperty("n iterations/variable ", new MethodExkorProvider(this), 1, 1000));
  }

  public int initialPoints() {
    return initialPoints;
  }

  public int it_w() {
    return it_w;
  }
}
