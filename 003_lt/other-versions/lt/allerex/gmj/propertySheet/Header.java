package lt.allerex.gmj.propertySheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/* Class for edit and exemplifize Headers */ 
public class Header implements Property,PropertyEditor {
	private String label;
	private String[] labels;

	/**
	 * The single string becomes a one-column header.
	 */
	public Header(String _label, String _labels) {
		
/* This constructor keep one label and array wich will be one String*/		
		label = _label;
		labels = new String[1];
		labels[0] = _labels;
	}
	
	public Header(String _label, String[] _labels) {
		
/* This constructor just keeps label and array*/		
		label = _label;
		labels = _labels;
	}

	/**
	 * The header name is white on gray, like the column titles.
	 */
	public Component label() {
		
/* This method takes appooriati label, sets front color to white and background color to gray */	
		Label lbl = new Label(label, Label.LEFT);
		lbl.setForeground(Color.white);
		lbl.setBackground(Color.gray);
		return lbl;
	}

	/**
	 * A header is its own editor, showing column titles instead of an editable value.
	 */
	public PropertyEditor editor() {
		return this;
	}

/* Nothing to refresh here */		
	public void refreshed() {
		
	}

	public Component component() {
		
/* Panel with one column per label */		
		Panel panel = new Panel();
		// One row, with an equal-width column for each title, in array order.
		panel.setLayout(new GridLayout(1, labels.length));
		
/* Adds a centered white-on-gray label for each entry */		
		for (int i = 0; i < labels.length; i++) {
			Label label = new Label(labels[i], Label.CENTER);
			label.setForeground(Color.white);
			label.setBackground(Color.gray);
			panel.add(label, i);
		}
		return panel;
	}
}
