/*
 * Status line with a text label and a progress bar, driven through static methods that act on the
 * most recently constructed instance. Each method does nothing until an instance exists. Setting
 * text or progress shows the bar, and clear empties and hides it.
 */
package com.solsavan.ui.component;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class StatusBar extends JPanel {
	protected JLabel label = new JLabel();
	protected JProgressBar progressBar = new JProgressBar();
	
	protected static StatusBar statusBar;

	public StatusBar() {
		super();
		
		setLayout(new GridLayout(1,2));
		
		add(label);
		add(progressBar);
		
		statusBar = this;
		// Starts hidden, so it only takes space while something is being reported.
		statusBar.setVisible(false);
	}

	public static void setText(String text) {
		if(statusBar != null) {
			statusBar.label.setText(text);
			statusBar.setVisible(true);
		}
	}

	public static void resetProgress(int min, int max) {
		if(statusBar != null) {
			statusBar.progressBar.setMinimum(min);
			statusBar.progressBar.setMaximum(max);
			statusBar.setVisible(true);
		}
	}

	public static void setProgress(int progress) {
		if(statusBar != null) {
			statusBar.progressBar.setValue(progress);
			statusBar.setVisible(true);
		}
	}

	public static void clear() {
		if(statusBar != null) {
			statusBar.label.setText("");
			statusBar.progressBar.setMinimum(0);
			statusBar.progressBar.setMaximum(1);
			statusBar.progressBar.setValue(0);
			statusBar.setVisible(false);
		}
	}
}
