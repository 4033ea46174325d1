package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Object whose parametres are edited through a property sheet.
 */
public interface Customizable
{
	/**
	 * Adds the properties of this object to the manager
	 * @param mgr property manager to add to
	 */
	public void customize(PropertyManager mgr);
}
