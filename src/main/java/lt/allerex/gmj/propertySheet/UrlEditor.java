/*
 * Text editor for a URL. Typed text is parsed as a URL and opened, then stored only if the
 * connection reports a positive content length. Any failure becomes an InvalidPropertyException,
 * which the field shows in red.
 */
package lt.allerex.gmj.propertySheet;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/* Class to edit Url */ 
public class UrlEditor extends StringablePropertyEditor implements PropertyStringer {
	private PropertyProvider provider;
	
/* Constructor to edit Url */	
	public UrlEditor(PropertyProvider _provider) {
		provider = _provider;
		provider.addObserver(this);
		setStringer(this);
	}
	
/* Method to get url */	
	public String getAsString() {
		return provider.get().toString();
	}
	
/* Method to set Url */	
	public void setAsString(String text) throws InvalidPropertyException {
		try {
			URL myurl = new URL(text);
        	System.out.println("Will read data from: " +myurl.getHost()+myurl.getFile());
        	// Reading the content type below may contact the server, so an unreachable host ends
        	// in the IOException branch.
        	URLConnection mycon = myurl.openConnection();
        	System.out.println("Data type will be: "+mycon.getContentType() +" and size: "+mycon.getContentLength());
        	// A length of 0 or -1 (unknown) is rejected. Only the raw text, not the URL object,
        	// reaches the provider.
        	if(mycon.getContentLength() <=0) throw new InvalidPropertyException("!!!-Bad data file...");
        	provider.set(text);
    	}
    	catch(MalformedURLException e)	{
            System.out.println("!!!-Bad URL: "+e);    		
            throw new InvalidPropertyException("!!!-Bad URL: "+e);
        }
        catch(IOException e){
            System.out.println("!!!-Bad Connection: "+e);            	
            throw new InvalidPropertyException("!!!-Bad Connection: "+e);
        }
	}
}
