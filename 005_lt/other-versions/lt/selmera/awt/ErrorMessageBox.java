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

/**
 * Error dialog whose stack trace is hidden until the Details button is pressed.
 */
public class ErrorMessageBox extends MessageBox {
	
	private final static String expandLabel = "Details >>";
	private final static String collapseLabel = "<< Details";
	
	private Button details;
	private TextArea label;
	
	private boolean expanded;
		
	public ErrorMessageBox(String text, Throwable e) {
		super("Error", text);

		GridBagLayout bag = (GridBagLayout)getLayout();
		GridBagConstraints bagC = new GridBagConstraints();
		
		//try to load up a trace of this exception
		try {
			
			// capture the exceptions trace in the stackTraceString textarea
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(bs);
			e.printStackTrace(ps);
			byte[] array = bs.toByteArray();
			// The hibyte constructor makes each byte one char with high byte 0, so only
			// single-byte text reads correctly.
			String errorText = new String(array, 0); // implementation specific
													// dependency
			label = new TextArea(errorText, 10, 60);
			label.setEditable(false);
			label.setBackground(Color.white);
			label.setForeground(Color.red);
			
			bagC.insets = new Insets(5,5,5,5);
			bagC.weightx = 1.0;
			bagC.weighty = 2.0;
			bagC.gridx = 0;
			// The trace goes in row 2, under the message and the button, across all columns.
			bagC.gridy = 2;
			bagC.fill = GridBagConstraints.BOTH;
			bagC.gridwidth = GridBagConstraints.REMAINDER;
			bag.setConstraints(label, bagC);
			add(label);

			expanded = false;	// starts collapsed
			
			details = new Button();
			bagC.insets = new Insets(0,0,5,5);
			bagC.weightx = 0.0;
			bagC.weighty = 0.0;
			bagC.gridx = 1;
			bagC.gridy = 1;
			bagC.fill = GridBagConstraints.HORIZONTAL;
			bagC.anchor = GridBagConstraints.NORTH;
			bag.setConstraints(details, bagC);
			add(details);
			details.setLabel(expandLabel);

		} catch (Throwable ex) {
			// ignored
		}
		
		// Packing with the trace present sizes the expanded window; removing the trace then cuts
		// the height by the trace's height.
		pack();
		
		// now hide the error part
		remove(label);		// remove text area...
		resize(size().width, size().height - label.size().height);		// ...and decrese size of window
		
		// put on window to screen center
		centerOnScreen();
	}
	
	public boolean action(Event evt, Object arg) {
		// The two branches toggle expanded; any other action goes to MessageBox, which closes the
		// dialog.
		if (evt.target == details && !expanded) {
			expanded = true;
			details.setLabel(collapseLabel);
			
			add(label);		// show text area...
			// Height grows by the trace's preferred height; validate then lays out the added area.
			resize(size().width, size().height + label.preferredSize().height);	// ...and increase size of window
			validate();		// update changes to screen
			
			return true;
		}

		if (evt.target == details && expanded) {
			expanded = false;
			details.setLabel(expandLabel);
			
			remove(label);		// remove text area...
			resize(size().width, size().height - label.size().height);		// ...and decrese size of window
			validate();		// update changes to screen
			
			return true;
		}

		return super.action(evt, arg);
	}

}
