/*
 * Adds an "Initial points" integer setting, default 5, to the properties that subclasses expose
 * through customize.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class IPMethodBase extends MethodBase {

    public int initialPoints = 5;
    
    @Override
    public void customize(PropertyManager pm) {
        // Keeps the properties registered by MethodBase before adding this one.
        super.customize(pm);
        
        pm.add( new IntProperty("Initial points", new MethodIPProvider(this), 1, 1000));
    }
}
