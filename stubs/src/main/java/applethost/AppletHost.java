package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Stand-in for a web browser's applet host (no browser runs here). It shows an applet in a
 * window as a web page would: the applet gets its code base, document base and the values of
 * its PARAM tags through getParameter. A document the applet asks the browser to show opens as
 * text in a window of its own.
 *
 * java applethost.AppletHost class width height codeBase documentBase [NAME=value ...]
 */
public class AppletHost implements AppletStub, AppletContext {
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

	/**
	 * Always true, even before start and after stop, unlike a browser, where an applet is active
	 * only between the two.
	 */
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
		return this;
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	/**
	 * Shows the text of the document in a window titled with its address.
	 */
	public void showDocument(URL url, String target) {
		StringBuffer text = new StringBuffer();
		try {
			Reader in = new InputStreamReader(url.openStream());
			char[] b = new char[4096];
			for (int n; (n = in.read(b)) > 0; )
				text.append(b, 0, n);
			in.close();
		} catch (Exception e) {
			text.append(e.toString());
		}
		final Frame page = new Frame(url.toString());
		page.add("Center", new TextArea(text.toString()));
		page.setSize(600, 400);
		page.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				page.dispose();
			}
		});
		page.setVisible(true);
	}

	public void showStatus(String status) {
		System.out.println(status);
	}

	public Image getImage(URL url) {
		return java.awt.Toolkit.getDefaultToolkit().getImage(url);
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	/**
	 * Null for every name, unlike a browser, which finds an applet of the same page by name.
	 */
	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration getApplets() {
		return new Vector().elements();
	}

	public void setStream(String key, InputStream stream) {
		streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return (InputStream)streams.get(key);
	}

	public Iterator getStreamKeys() {
		return streams.keySet().iterator();
	}

	protected Hashtable streams = new Hashtable();

	public void appletResize(int width, int height) {
	}

	public AppletHost(URL codeBase, URL documentBase) {
		this.codeBase = codeBase;
		this.documentBase = documentBase;
	}
}
