package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;

/**
 * Stand-in for a web browser's applet host (no browser runs here). It shows an applet in a
 * window as a web page would: the applet gets its code base, document base and the values of
 * its PARAM tags through getParameter.
 *
 * java applethost.AppletHost class width height codeBase documentBase [NAME=value ...]
 */
public class AppletHost implements AppletStub {
	protected URL codeBase;
	protected URL documentBase;
	protected Hashtable parameters = new Hashtable();

	public static void main(String[] args) throws Exception {
		AppletHost host = new AppletHost(new URL(args[3]), new URL(args[4]));
		for (int i = 5; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			host.parameters.put(args[i].substring(0, eq).toUpperCase(), args[i].substring(eq + 1));
		}
		Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		host.show(applet, Integer.parseInt(args[1]), Integer.parseInt(args[2]));
	}

	/**
	 * Starts the applet in a window of its own; closing the window stops the applet.
	 */
	public void show(final Applet applet, int width, int height) {
		applet.setStub(this);
		final Frame frame = new Frame(applet.getClass().getName());
		frame.add("Center", applet);
		frame.setSize(width, height);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		applet.init();
		frame.setVisible(true);
		applet.start();
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return documentBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	/**
	 * A parameter the page does not give is null, as in a browser.
	 */
	public String getParameter(String name) {
		return (String)parameters.get(name.toUpperCase());
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}

	public AppletHost(URL codeBase, URL documentBase) {
		this.codeBase = codeBase;
		this.documentBase = documentBase;
	}
}
