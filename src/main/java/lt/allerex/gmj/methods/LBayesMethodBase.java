/*
 * Abstract method base that extends the parent's property-sheet setup with three fixed credit
 * header rows.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class LBayesMethodBase extends MethodBase {

    @Override
    public void customize(PropertyManager manager) {
        // The parent's properties are registered first, so the credit headers are added after
        // them.
        super.customize(manager);
        // Each header gets an empty first argument and carries only display text.
        manager.add(new Header("", "Interface design&Implementation by Alex Example"));
        manager.add(new Header("", "Source conversion from C to Java by Sam Sample"));
        manager.add(new Header("", "e-mail: sam.sample@mail.example"));
    }    
}
