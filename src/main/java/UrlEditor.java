/*
 * Edits a string property that must name a URL or local file that can be opened. setAsString tries
 * the text as a URL, then as a local file, and if both fail opens a load dialog. A path chosen
 * there is checked the same way, shown in the edit field when that field is a JTextField, and
 * stored through the provider. The static bTryOpenFile flag is shared by all instances and, once
 * cleared, turns off file checks and dialogs.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import javax.swing.JTextField;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.PropertyProvider;
import lt.allerex.gmj.propertySheet.PropertyStringer;
import lt.allerex.gmj.propertySheet.StringablePropertyEditor;

public class UrlEditor extends StringablePropertyEditor
                             implements PropertyStringer {
  private PropertyProvider provider;
	private static boolean bTryOpenFile = true;
  
  public UrlEditor(PropertyProvider provider){
    this.provider = provider;
    this.provider.addObserver(this);
    setStringer(this);
  }

	//Always false once flag 'bTryOpenFile' was cleared because local files cannot be opened
	boolean CanOpenFile(String fileName) {
		if(!bTryOpenFile) return false;

		if(fileName == null) return false;
	
		try{
			FileInputStream oFIS = new FileInputStream(fileName);
			if(oFIS != null){
				oFIS.close();
				return true;
			}
		}
		catch(SecurityException x){}
		catch(IOException x){}
		return false;
	}

	//True if the URL can be opened and reports a positive content length
	boolean CanOpenUrl(String urlsString) {
		try {
			URL url = new URL(urlsString);
			System.out.println("Will read data from: " + url.getHost()+url.getFile());
			URLConnection urlConnection = url.openConnection();
			System.out.println("Data type will be: " + urlConnection.getContentType() + 
				" and size: " + urlConnection.getContentLength());
			// A server that reports the length as unknown (-1) or as zero makes the URL count as
			// unopenable.
			if(urlConnection.getContentLength()>0)
			  return true;
		}catch (MalformedURLException e) {}
		catch (IOException e) { }
		return false;
	}

	synchronized String OpenNewFile(String fileName) {
		if(!bTryOpenFile) return null;

		Frame frame = new Frame();
		FileDialog fileDialog =null;
		try{
			fileDialog = 
			new FileDialog(frame, "Load shedule from file",FileDialog.LOAD);
		}
		catch(SecurityException x){
				// A SecurityException, as in a restricted applet, clears the shared flag, so later
				// CanOpenFile and OpenNewFile calls return at once.
				bTryOpenFile = false;
				return null;
		}
		catch(Exception x){}
		if(fileDialog == null)
		{
			bTryOpenFile = false;
			return null;
		};
		fileDialog.show();
		// The frame exists only to own the dialog and is disposed once the modal file dialog
		// returns.
		frame.dispose();
		String sFile = fileDialog.getFile();
		if (sFile == null) return null;
		return fileDialog.getDirectory()+sFile;
	}

  public String getAsString(){
    return provider.get().toString();
  }

  public void setAsString(String s)throws InvalidPropertyException{
    if(CanOpenUrl(s)){
			provider.set(s);
    }else
		if(!CanOpenFile(s)){
			String tmpFN = OpenNewFile(s);
			if(tmpFN!=null){
				if(!CanOpenUrl(tmpFN))
					if(!CanOpenFile(tmpFN)){
						tmpFN=null;
					}
			}
			if(tmpFN == null){
				// Reached when the dialog was cancelled, file access is turned off, or the chosen
				// path opens neither as a URL nor as a file.
				throw new InvalidPropertyException("Cann't open input file: " + s);
			}else{
				if((component() instanceof JTextField))
					((JTextField) component()).setText(tmpFN);
				provider.set(tmpFN);
			}
		}else{
			provider.set(s);
		}
  }

}
