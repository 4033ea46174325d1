/*
 * Shows an error message with a Details button that folds out the throwable's stack trace in a
 * read-only text area. The constructor lays the box out with the trace included, packs it to that
 * size, then removes the text area and shrinks the box by its height, so it opens collapsed.
 * action repeats the add or remove step each time the button is pressed.
 */
package lt.selmera.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ErrorMessageBox extends MessageBox {
	private static final String expandLabel = "Details >>";
	private static final String collapseLabel = "<< Details";
	private Button details;
	private TextArea label;
	private boolean expanded;

	public ErrorMessageBox(String aMessage, Throwable thrown) {
		super("Error", aMessage);
		// This relies on MessageBox using GridBagLayout; otherwise the cast fails.
		GridBagLayout layout = (GridBagLayout)getLayout();
		GridBagConstraints c = new GridBagConstraints();

		try {
			ByteArrayOutputStream messageBuffer = new ByteArrayOutputStream();
			thrown.printStackTrace(new PrintStream(messageBuffer));
			byte[] messageStackTrace = messageBuffer.toByteArray();
			
			// The deprecated hibyte constructor turns each byte into one char with a zero high
			// byte.
			String message = new String(messageStackTrace, 0);

			label = new TextArea(message, 10, 60);
			label.setEditable(false);
			label.setBackground(Color.white);
			label.setForeground(Color.red);
			c.insets = new Insets(5, 5, 5, 5);
			c.weightx = 1.0;
			c.weighty = 2.0;
			c.gridx = 0;
			// Row 2 is the full-width row below the message row, where the button sits in column
			// 1.
			c.gridy = 2;
			c.fill = GridBagConstraints.BOTH;
			c.gridwidth = GridBagConstraints.REMAINDER;
			layout.setConstraints(label, c);
			add(label);
			expanded = false;

			details = new Button();

			c.insets = new Insets(0, 0, 5, 5);
			c.weightx = 0.0;
			c.weighty = 0.0;
			c.gridx = 1;
			c.gridy = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.NORTH;
			layout.setConstraints(details, c);
			add(details);
			details.setLabel(expandLabel);
		} catch (Throwable thr) {
		}

		pack();
		remove(label);
		resize(size().width, size().height - label.size().height);
		centerOnScreen();
	}

	public boolean action(Event evt, Object what) {
		if (evt.target == details && !expanded) {
			expanded = true;
			details.setLabel(collapseLabel);
			add(label);
			resize(
				size().width,
				size().height + label.preferredSize().height);
			validate();
			return true;
		}

		if (evt.target == details && expanded) {
			expanded = false;
			details.setLabel(expandLabel);
			remove(label);
			resize(size().width, size().height - label.size().height);
			validate();
			return true;
		}

		// Other events fall through to the plain message box handling.
		return super.action(evt, what);
	}
}
