package lt.allerex.gmj.propertySheet;

/* extends class for adding Url*/    
public class UrlProperty extends SimpleProperty {
	public UrlProperty(String label, PropertyProvider provider) {
		// The editor stores the text only if its URL reports content.
		super(label, new UrlEditor(provider));
	}
}
