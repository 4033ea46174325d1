/*
 * Abstract method base holding two integer counts that the property sheet can edit. customize adds
 * the inherited entries, then two integer properties whose providers read and write these fields
 * on this object, then text-only header rows.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class ShitMethodBase extends MethodBase {

    public int MParameter;
    public int MEParameter;
    
    public ShitMethodBase() {

        // Both counts start at zero until edited through the "Count of Ineq." and "Count of
        // Equal." properties.
        MParameter = 0;
        MEParameter = 0;
        
    } // ShitMethodBase

    public void customize(PropertyManager manager) {
        super.customize(manager);

        manager.add(new IntProperty("Count of Ineq.", new MethodMProvider(this), 0, 3));
        manager.add(new IntProperty("Count of Equal.", new MethodMEProvider(this), 0, 3));
	manager.add(new Header("", "Interface design&Implementation by Alex Doe"));
	manager.add(new Header("", "Source conversion from C to Java by Sam Roe"));        
	manager.add(new Header("", "e-mail: sam.roe@mail.example"));
    } // customize
    
} // ShitMethodBase
