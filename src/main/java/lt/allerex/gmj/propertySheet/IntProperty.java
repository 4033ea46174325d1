/*
 * Labelled integer property; its text editor writes straight to the provider, or through a bounds
 * check when min and max are given.
 */
package lt.allerex.gmj.propertySheet;

/* extends class with integers */   
public class IntProperty extends SimpleProperty {
	public IntProperty(String label, PropertyProvider provider) {
		super(label, new IntEditor(provider));
	}
	public IntProperty(String label, PropertyProvider provider,int min,int max) {
		super(label, new IntEditor(new IntChecker(provider,min,max)));
	}
}
