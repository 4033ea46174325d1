/*
 * Builds a labelled range property. It wraps the given providers in a range provider and gives
 * each keyer its own double editor inside one range editor.
 */
package lt.allerex.gmj.propertySheet;

/* Class to apply range of Double */
public class DoubleRangeProperty extends SimpleProperty {
	public DoubleRangeProperty(String label, PropertyProvider min, PropertyProvider x, PropertyProvider max) {
		// The editor is set only after the keyers exist, because each editor needs one.
		super(label);
		
		DoubleRangePointProvider dpp = new DoubleRangePointProvider(min,x, max);
		
		PropertyEditor dpe = new RangeEditor(new DoubleEditor(dpp.minKeyer), new DoubleEditor(dpp.xKeyer), new DoubleEditor(dpp.maxKeyer));
		
		setEditor(dpe);
	}
	
	public DoubleRangeProperty(String label, PropertyProvider min, PropertyProvider max) {
		super(label);
		
		DoubleRangeProvider dpp = new DoubleRangeProvider(min, max);
		
		PropertyEditor dpe = new RangeEditor(new DoubleEditor(dpp.minKeyer), new DoubleEditor(dpp.maxKeyer));
		
		setEditor(dpe);
	}
}
