package lt.allerex.gmj.propertySheet;

/* Property for editing a Double, optionally within bounds */   
public class DoubleProperty extends SimpleProperty {
	public DoubleProperty(String label, PropertyProvider provider) {
		super(label, new DoubleEditor(provider));
	}
	/**
	 * Values outside min to max, inclusive, are refused before reaching the provider.
	 */
	public DoubleProperty(String label, PropertyProvider provider,double min,double max) {
		super(label, new DoubleEditor(new DoubleChecker(provider,min,max)));
	}
}
