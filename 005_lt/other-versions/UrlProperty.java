/*
 * Labelled property edited by a UrlEditor over the given provider, which checks locations before
 * storing them.
 */
import lt.allerex.gmj.propertySheet.PropertyProvider;
import lt.allerex.gmj.propertySheet.SimpleProperty;

public class UrlProperty extends SimpleProperty {
  public UrlProperty(String label, PropertyProvider provider) {
    super(label, new UrlEditor(provider));

  }
}
