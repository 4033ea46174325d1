/*
 * Lays out the editors of a range side by side in one row, as min, x and max or as just min and
 * max. The panel is built once in the constructor, and component() returns that same panel each
 * time.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;

/* Class to set Range on certain Property*/  
public class RangeEditor implements PropertyEditor {
	private PropertyEditor min;
	private PropertyEditor x;
	private PropertyEditor max;
	private Panel panel;

/* Constructor for RangeEditor */		
	public RangeEditor(PropertyEditor _min,PropertyEditor _x, PropertyEditor _max) {
		min = _min;
		x = _x;
		max = _max;

		panel = new Panel();
		panel.setLayout(new GridLayout(1, 3));

		panel.add(min.component());
		panel.add(x.component());
		panel.add(max.component());
	}
	
/* Constructo without parameter x*/	
	public RangeEditor(PropertyEditor _min,PropertyEditor _max) {
		min = _min;
		// The two-editor form leaves x null, and nothing else in this class reads it.
		x = null;
		max = _max;

		panel = new Panel();
		panel.setLayout(new GridLayout(1, 2));
		
		panel.add(min.component());
		panel.add(max.component());
	}
	
/* Nothing to refresh here */	
	public void refreshed() {
	}

	public Component component() {
		return panel;
	}
}
