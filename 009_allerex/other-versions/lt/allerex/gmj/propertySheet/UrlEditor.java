/*
 * Edits a URL-valued property held by a PropertyProvider, registering itself as the provider's
 * observer and as its own stringer. New text is stored only after a connection to the URL reports
 * content of positive length.
 */
package lt.allerex.gmj.propertySheet;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class UrlEditor extends StringablePropertyEditor implements PropertyStringer
	{
		
		private PropertyProvider provider;
		
			
			public UrlEditor(PropertyProvider _provider)
			{
				
				provider = _provider;
				provider.addObserver(this);
				setStringer(this);
			}
			public String getAsString()
			{
				// Shows whatever the provider currently holds, in its toString form.
				return(provider.get().toString());				
			}
			
			/**
			 * Accepts the URL only if a connection to it reports content of positive length.
			 */
			public void setAsString(String text) throws InvalidPropertyException
			{
			
			try
			{	// checking the URL:
				URL myurl=new URL(text);
				System.out.println("Will read data from: " + myurl.getHost()+myurl.getFile());
				URLConnection mycon=myurl.openConnection();	
				System.out.println("Data type will be: "+mycon.getContentType()+" and size: "+mycon.getContentLength());
				// getContentLength gives -1 when the length is unknown, so such URLs are rejected
				// along with empty ones.
				if (mycon.getContentLength()>0)  
					{	
						// The raw text is stored, not the parsed URL.
						provider.set(text);
					}
				else throw (new InvalidPropertyException("!!!-Bad data file..."));	
			}
			catch(MalformedURLException e) { System.out.println("!!!-Bad URL: " + e); }
			catch(IOException e) { System.out.println("!!!-Bad Connection: " + e); }	
			}
		}
