package unnamed;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**********
* Parodo modalinį arba nemodalinį pranešimo langą
*/
public class ShowMessage implements ActionListener
{

	/**
	* Dialogo langas
	*/
	private Dialog dlg;
	/**
	* Komponentas, pagal kurį ieškomas tėvinis rėmelis
	*/
	private Component obj;
	/**
	* Žinutė (dialogo lango turinys)
	*/
	private String message = "Title";
	/**
	* Antraštė
	*/
	private String title = "Message";
	/**
	* Modalinis dialogo langas (taip/ne)
	*/
	private boolean modal = false;

	/**
	* Konstruktorius
	*/
	ShowMessage(Component obj, String message, String title, boolean modal) {
		this.obj = obj;
		this.message = message;
		this.title = title;
		this.modal = modal;
	}

	/**********
	* Paspaudus mygtuką, langas uždaromas
	*/
	public void actionPerformed(ActionEvent e) {
		if (dlg != null) {
			dlg.dispose();
		}
	}

	/**
	* Atlaisvinimas
	*/
	public void dispose() {
		if (dlg == null)
			return;
		dlg.dispose();
		dlg = null;
	}

	/**********
	* Parodo dialogo langą
	*/
	public void show() {
		// Walks up parents until a Frame is found; with no Frame ancestor, obj becomes null and
		// the method returns without showing anything.
		while (!(obj instanceof Frame)) {
			if (obj == null) {
				return;
			}
			obj = obj.getParent();
		}
		// After the loop obj is always a Frame, so this branch never runs.
		if (!(obj instanceof Frame)) {
			//NetinkamasObjektas
			System.out.println(title+" : "+message);
			return;
		}
		dlg = new Dialog((Frame)obj, title, modal);
		// A fixed 400x300 size, regardless of message length; the text area scrolls vertically.
		dlg.setSize(400, 300);
		Button b = new Button("OK");
		b.addActionListener(this);
		// The "South" and "Center" constraints assume Dialog's default BorderLayout.
		dlg.add(b, "South");
		TextArea ta = new TextArea(
			message, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY
		);
		dlg.add(ta, "Center");
		// Both the OK button and the window close control dispose the dialog; dlg keeps its
		// reference afterwards.
		dlg.addWindowListener(new MyWindowCloser(dlg));
		dlg.setVisible(true);
	}

	/**********
	* Uždaro dialogo langą
	*/
	static class MyWindowCloser extends WindowAdapter {

		/**
		* Dialogo langas
		*/
		Dialog winToClose;

		/**********
		* Konstruktorius iš uždaromo dialogo lango
		*/
		MyWindowCloser(Dialog winToClose) {
			this.winToClose = winToClose;
		}

		/**********
		* Užsivėrimo metu panaikina langą
		*/
		public void windowClosing(WindowEvent e) {
			winToClose.dispose();
		}
	}
}
