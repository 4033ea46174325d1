package lt.selmera.swing.applet;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**********
* Apletas lango pavidalu
*/
public class AppletFrame extends JFrame
{
	/**
	* Konstruktorius
	* @param applet apletas
	* @param title lango antraštė
	* @param size lango dydis
	*/
	public AppletFrame(final JApplet applet, String title, Dimension size) {
		setTitle(title);

		// Closing is handled by the listener below, which stops and destroys the applet before
		// exiting the JVM.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// Apletas atsiranda kaip turinys
		getContentPane().add(applet);

		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				applet.start();
			}

			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				// Closing this window ends the whole process.
				System.exit(0);
			}
		});

		// Apleto inicializavimas
		applet.init();

		// Lango dydis ir pozicija
		setSize(size);
		Dimension screenSize=getToolkit().getScreenSize();
		// Places the window a third of the free space from the top-left, not centred; a window
		// larger than the screen gets a negative position.
		setLocation(new Point(
			(screenSize.width-size.width)/3,
			(screenSize.height-size.height)/3
		));

		show();
	}
}
