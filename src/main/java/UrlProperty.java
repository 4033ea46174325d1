/*
 * Labelled property whose editor is a UrlEditor bound to the given provider.
 */
import lt.allerex.gmj.propertySheet.PropertyProvider;
import lt.allerex.gmj.propertySheet.SimpleProperty;

public class UrlProperty extends SimpleProperty {

  public UrlProperty(String label, PropertyProvider provider){
    super(label, new UrlEditor(provider));
  }
}
