package lt.allerex.gmj.propertySheet;

import java.awt.Component;

/* Property editor that just shows a given component */
public class ComponentPresenter implements PropertyEditor {
	private Component component;

/* Constructor that keeps the component to present */	
	public ComponentPresenter(Component _component) {
		component = _component;
	}

/* Nothing to refresh here */	
	public void refreshed() {
	}

	/**
	 * Always returns the component given to the constructor; nothing here changes it.
	 */
	public Component component() {
		return component;
	}
}
