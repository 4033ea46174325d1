/*
 * Shows logged packets in a dialog that holds a JTree over a SwingLogTreeModel, with a single
 * button that clears a non-empty log or closes an empty one. log passes each packet to the Swing
 * event thread, where safeLog adds it, sizes the dialog on the first packet and shows it. close
 * marks the log closed, so the next window close disposes the dialog instead of hiding it. If
 * disposeOnLogClose is set, close also disposes the dialog on the event thread. The logEmpty and
 * logClosed flags are shared between button handling, closing and logging.
 */
package lt.selmera.debug;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class SwingListLogEngine extends JDialog implements ErrorLogEngine {

	private SwingLogTreeModel log;
	private JButton button;
	private boolean initialized = false;
	private boolean logEmpty = true;
	/**
	 * Once true, closing the window disposes the dialog rather than hiding it.
	 */
	private boolean logClosed = false;

	private boolean disposeOnLogClose = false;

	private void setup() {
		setTitle("Log");
		// The window's own close action is suppressed so that windowClosing can go through
		// closeClicked, which chooses between hiding and disposing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeClicked();
			}
		});

		JPanel panel = (JPanel) getContentPane();
		panel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEtchedBorder(),
			BorderFactory.createEmptyBorder(5, 5, 5, 5)
		));

		log = new SwingLogTreeModel();
		JTree logView = new JTree(log);
		logView.setCellRenderer(new SwingLogTreeModel.CellRenderer());
		logView.setRootVisible(false);

		JScrollPane logScroller = new JScrollPane();
		logScroller.getViewport().setView(logView);
		logScroller.getViewport().setBackingStoreEnabled(false);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		button = new JButton();
		buttonPanel.add(button);

		panel.add(BorderLayout.CENTER, logScroller);
		panel.add(BorderLayout.SOUTH, buttonPanel);

		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The button clears a log that has entries, or acts as a close request when the
				// log is empty.
				if (!logEmpty) {
					log.clear();
					logEmpty = true;
					updateButtons();
				} else {
					closeClicked();
				}
			}
		});

		updateButtons();
	}

	/**
	 * Keeps the button label in step with logEmpty: "Close" when the log is empty, "Clear" when it
	 * has entries.
	 */
	private void updateButtons() {
		if (logEmpty && button.getText() != "Close") {
			button.setText("Close");
		}
		if (!logEmpty && button.getText() != "Clear") {
			button.setText("Clear");
		}
	}

	private void closeClicked() {
		if (logClosed) {
			dispose();
		} else {
			setVisible(false);
		}
	}

	public void setDisposeOnLogClose(boolean disposeOnLogClose) {
		this.disposeOnLogClose = disposeOnLogClose;
	}

	public void close() {
		if (disposeOnLogClose) {
			// The dispose is queued on the event thread after any log calls already queued there,
			// so their packets are added first.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					logClosed = true;
					dispose();
				}
			});
		}
		else logClosed = true;
	}

	/**
	 * May be called from any thread; the model and dialog are touched only on the Swing event
	 * thread.
	 */
	public void log(final LogPacket packet) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				safeLog(packet);
			}
		});
	}

	private void safeLog(LogPacket packet) {
		log.add(packet);
		logEmpty = false;
		updateButtons();
		// Only the first packet sets the bounds. The dialog sits one sixth of the screen in from
		// the top-left and is half the screen wide and a third as tall. For example, a 1920x1080
		// screen gives x=320, y=180 and a size of 960x360.
		if (!initialized) {
			initialized = true;
			setBounds(new Rectangle (
				getToolkit().getScreenSize().width / 6,
				getToolkit().getScreenSize().height / 6,
				getToolkit().getScreenSize().width / 2,
				getToolkit().getScreenSize().height / 3
			));
		}
		// A dialog the user hid is shown again when a new packet arrives.
		if (!isVisible()) show();
	}

	public SwingListLogEngine() {
		this(null);
	}

	public SwingListLogEngine(Frame owner) {
		super(owner);
		setup();
	}

}
