package lt.allerex.gmj.propertySheet;

/* Holds a list of properties */  
public interface PropertyManager {
	/**
	 * Clears every property, so a new set can be added.
	 */
	void removeAll();
	void add(Property property);
	void validate();
}
