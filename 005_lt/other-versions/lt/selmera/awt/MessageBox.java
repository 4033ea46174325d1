/*
 * Modal dialog that shows multi-line text in a TextLabel with an Ok button to its right, fitted
 * with pack and centred on screen; any action event or window close disposes it. Its owner is a
 * new Frame created for it. Subclasses add more rows to the same GridBagLayout and reuse
 * centerOnScreen after resizing.
 */
package lt.selmera.awt;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class MessageBox extends Dialog {
	public MessageBox(String title, String text) {
		super(new Frame(), title, true);

		GridBagLayout bag = new GridBagLayout();
		GridBagConstraints bagC = new GridBagConstraints();
		
		setLayout(bag);

		// ---------- Build label ----------
		TextLabel label = new TextLabel(text);

		bagC.insets = new Insets(5,5,5,5);
		bagC.weightx = 1.0;
		bagC.weighty = 1.0;
		bagC.fill = GridBagConstraints.BOTH;
		bagC.gridheight = 2;
		bag.setConstraints(label, bagC);
		add(label);

		// ---------- Build dialog --------
		Button ok = new Button("Ok");

		bagC.insets = new Insets(5,0,5,5);
		bagC.weightx = 0.0;
		bagC.weighty = 0.0;
		// Widens the button by one twentieth of the screen width, e.g. 64 pixels on a 1280-wide
		// screen.
		bagC.ipadx = getToolkit().getScreenSize().width / 20;
		bagC.fill = GridBagConstraints.HORIZONTAL;
		bagC.anchor = GridBagConstraints.NORTH;
		bagC.gridheight = 1;
		bag.setConstraints(ok, bagC);
		add(ok);

		pack();
		
		// put on window to screen center
		centerOnScreen();
	}
	
	// put window to middle of screen
	protected void centerOnScreen() {
		Dimension pos = getToolkit().getScreenSize();
		pos.width -= bounds().width;
		pos.height -= bounds().height;

		// Example: a 300x100 dialog on a 1024x768 screen moves to (362, 334).
		move(pos.width / 2, pos.height / 2);
	}

	public boolean action(Event evt, Object arg) {
		// Any action event, such as pressing Ok, closes the dialog.
		dispose();
		return true;
	}

	public boolean handleEvent(Event e) {
		if (e.id == Event.WINDOW_DESTROY) {
			dispose();
			return true;
		}
		return super.handleEvent(e);
	}
}
