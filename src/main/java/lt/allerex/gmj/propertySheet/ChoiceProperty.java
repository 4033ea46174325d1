package lt.allerex.gmj.propertySheet;

/* Property choosing one of the given strings; the provider holds the Integer index */
public class ChoiceProperty extends SimpleProperty {
	public ChoiceProperty(String label, PropertyProvider provider, String[] choices) {
		// The choice editor is handed to SimpleProperty at construction and bound to the same
		// provider as the choices.
		super(label, new ChoiceEditor(provider, choices));
	}
}
