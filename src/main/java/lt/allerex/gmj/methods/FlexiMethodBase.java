/*
 * Holds the Flexi settings and exposes them as editable properties.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class FlexiMethodBase extends MethodBase {

  /**
   * These fields are static, so every instance of any subclass shares them, and a change made
   * through one instance is seen by all.
   */
  public static int fnmax = 200;
  public static double eps = 1.0E-7;
  public static double size = 0.3;
  public static int nc = 0;
  public static int nic = 0;


    /**
     * Registers five properties: N max limited to 1–1000, Epsilon 0–1, Size 0–10, and NC and NIC
     * 0–10 each. Each property has its own provider bound to this instance.
     */
    public void customize(PropertyManager manager) {
        manager.add(
            new IntProperty("N max", new MethodFlexiProvider_fnmax(this), 1, 1000)
        );
        manager.add(new DoubleProperty("Epsilon",new MethodFlexiProvider_eps(this),0,1));
        manager.add(new DoubleProperty("Size",new MethodFlexiProvider_size(this),0,10));
        manager.add(new IntProperty("NC",new MethodFlexiProvider_nc(this),0,10));
        manager.add(new IntProperty("NIC",new MethodFlexiProvider_nic(this),0,10));
    }

}
