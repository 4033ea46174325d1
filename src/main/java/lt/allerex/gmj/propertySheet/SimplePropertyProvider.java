/*
 * Provider that also observes: any refreshed() from what it watches is passed on to its single
 * observer.
 */
package lt.allerex.gmj.propertySheet;

/* Class for easier notifying for porperty */   
public abstract class SimplePropertyProvider extends SimplePropertyNotifier implements PropertyProvider {
	public void refreshed() {
		refresh();
	}
	
	abstract public Object get();	
	abstract public void set(Object value) throws InvalidPropertyException;
}
