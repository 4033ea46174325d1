/*
 * Abstract method base that keeps the inherited property-sheet customization and then adds credit
 * header rows with empty first arguments.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertyManager;

public abstract class UntMethodBase extends IPMethodBase { 

    public UntMethodBase() { super(); }

    public void customize(PropertyManager sheet) {
	// The parent customizes the sheet first, so the credit headers are added after its entries.
	super.customize(sheet);
	// Add custom topics: credits
	sheet.add(new Header("", "Interface design&Implementation by Jonas Petraitis"));
	sheet.add(new Header("", "Source conversion from C to Java by Antanas Kazlauskas"));
	sheet.add(new Header("", "e-mail: author@mail.example"));
    }

}
