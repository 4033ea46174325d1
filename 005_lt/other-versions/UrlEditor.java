/*
 * Property editor that stores a data location only if it can be read. setAsString first tries the
 * text as a URL whose connection reports a positive content length, then as a local file. Failing
 * both, it opens a load dialog and writes the chosen path back into the text field. If nothing
 * works it throws InvalidPropertyException. The static bTryOpenFile flag is cleared when the
 * dialog cannot be created, and it then turns off the dialog and local file checks for every
 * instance.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.TextField;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.PropertyProvider;
import lt.allerex.gmj.propertySheet.PropertyStringer;
import lt.allerex.gmj.propertySheet.StringablePropertyEditor;

public class UrlEditor extends StringablePropertyEditor implements PropertyStringer {

  private PropertyProvider provider;

  public UrlEditor(PropertyProvider provider) 
  {
    this.provider = provider;
    provider.addObserver(this);
    // Passes itself as the stringer, since it implements PropertyStringer through getAsString and
    // setAsString.
    setStringer(this);
  }

  public String getAsString() {
    return provider.get().toString();
  }

  public void setAsString(String text) throws InvalidPropertyException 
  {
   if (CanOpenUrl(text)) 
   {
    provider.set(text);
   }
   else
   if( CanOpenFile( text ))
   {
    provider.set(text);
   }
   else
   {
    // A null result means the dialog was cancelled or could not be created.
    String filename = OpenNewFile(text);
    if(filename != null)
    {
     if( CanOpenUrl(filename) ) 
     {
      // Shows the chosen path in the text field so the displayed text matches the stored value.
      if(component() instanceof TextField)
       ((TextField)component()).setText(filename);
      provider.set(filename);
     }
     else
     if( CanOpenFile(filename) )
     {
      if(component() instanceof TextField)
       ((TextField)component()).setText(filename);
      provider.set(filename);
     }
     else
      throw new InvalidPropertyException("Cann't open input file: " + text);
    }
    else
     throw new InvalidPropertyException("Cann't open input file: " + text);
   }
  }

 boolean CanOpenUrl(String fileurl)
 {
  try
  {
   URL myurl = new URL(fileurl);
   System.out.println("Will read data from: " + myurl.getHost() + myurl.getFile());
   URLConnection mycon = myurl.openConnection();
   System.out.println("Data type will be: " + mycon.getContentType() + " and size: " + mycon.getContentLength());

   // An unknown (-1) or zero content length counts as unreadable, as do malformed URLs and I/O
   // errors.
   if(mycon.getContentLength() > 0)
    return true;

  }catch(MalformedURLException e){
  }catch(IOException e){
  }
  return false;
 }
 boolean CanOpenFile(String filename)
 {
  // Once the dialog has failed, local files are refused too, so only URLs are accepted afterwards.
  if(bTryOpenFile == false) return false;
  if(filename==null)return false;
  try{
   FileInputStream fstr = null;
   fstr = new FileInputStream(filename);
   // The stream is opened and closed only to test readability; nothing is read.
   if(fstr!=null) {fstr.close(); return true;}
  }
  catch(SecurityException e) {
  }
  catch(IOException e) {
  }
  return false;
 }
 private static boolean bTryOpenFile = true; // cleared once the file dialog cannot be created
 synchronized String OpenNewFile(String oldfilename)
 {
  if(bTryOpenFile==false) return null;
   String newfilename=null;
   Frame frm = new Frame();
   FileDialog fd = null;
   try
   {
    fd = new FileDialog(frm,"Load shedule from file", FileDialog.LOAD);
   }
   catch(SecurityException e) {
   }
   catch(Exception e) {
   }
   // Clearing the static flag makes later calls on any instance skip both the dialog and file
   // checks.
   if(fd==null) {bTryOpenFile=false; return null;}
   fd.show();
   newfilename = fd.getFile();
   if(newfilename==null)return null;
   newfilename = fd.getDirectory() + newfilename;
  return newfilename;
 }

}
