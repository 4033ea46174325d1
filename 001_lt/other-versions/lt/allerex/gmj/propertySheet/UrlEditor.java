/*
 * Edits a URL property kept by a provider object. Reading returns the provider's value as text.
 * Writing first opens a connection to the URL and stores the text only if that check passes. The
 * constructor registers the editor as an observer of the provider and as its own stringer.
 */
package lt.allerex.gmj.propertySheet;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class UrlEditor extends StringablePropertyEditor implements PropertyStringer {
	/**
	 * The casts below assume this object also implements PropertyNotifier, PropertyReader and
	 * PropertyWriter; otherwise they throw ClassCastException.
	 */
	private PropertyProvider provider;
	
	/**
	 * Constructor for UrlEditor.
	 */
	public UrlEditor(PropertyProvider pp) {
		super();
		provider = pp;
		((PropertyNotifier)provider).addObserver(this);
		setStringer(this);
	}
	
	public String getAsString() {
		return ((PropertyReader)provider).get().toString();
	}
	
	// Accepts the URL only if a connection to it reports a positive content length.
	public void setAsString(String url) throws InvalidPropertyException {
		try {
		    URL u = new URL(url);
			System.out.println("Will read data from: "+u.getHost()+u.getFile());
			URLConnection urlC = u.openConnection();
			System.out.println("Data type will be: "+urlC.getContentType()+
							   " and size: "+urlC.getContentLength());
			// getContentLength connects implicitly and returns -1 when the length is unknown, so
			// such resources are rejected too.
			if (urlC.getContentLength() <= 0) {
				throw new InvalidPropertyException("!!!-Bad data file...");
			} else {
				((PropertyWriter)provider).set(url);
			}
	    } catch (MalformedURLException ue) {
			// This catch must precede the IOException one, since MalformedURLException is its
			// subclass; both paths surface as InvalidPropertyException.
			System.out.println("!!!-Bad URL: "+ue);
			throw new InvalidPropertyException("!!!-Bad URL: "+ue);
		} catch (IOException io) {
			System.out.println("!!!-Bad Connection: "+io);
			throw new InvalidPropertyException("!!!-Bad Connection: "+io);
		}
	}
}
