import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

/** This class provides some module - independent functions
    which may be used by all related classes */
public class GlobalTools {

  /** Self reference needed for Singleton behaviour */
  private static GlobalTools gSelf = null;

  // Currently used applet (static)
  static JApplet gApplet = null;

  // Codebase (static)
  static String gCodeBase = null;

  // Documentbase (static)
  static String gDocumentBase = null;

  // Global accessible filedialog
  static FileDialog filedialog = null;

  // Global accessible frame
  static Frame frame = null;

  /** Singleton private constructor need by GlobalTools */
  private GlobalTools() {}

  /**
   *
   * Removes the single allowed instance of this class <BR>
   * <STRONG>(uses non-synchronized methods, call only when you know
   * that all threads have given back an reference of this class)</STRONG>
   *
   */
  public void deleteInstance() {
    // Only clears the static reference; an instance already handed out stays usable and a later
    // getInstance() creates a fresh one.
    gSelf = null;
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#finalize()
   */
  protected void finalize () throws Throwable {
    // Drops the singleton reference when this object is collected.
    deleteInstance();
    super.finalize();
    return;
  } // finalize

  /**
   *
   * gives back the value of the current Applet
   * @return the applet or null if none is set
   */
  public static JApplet getApplet() {
    return gApplet;
  }

  /**
   *
   * gets the codebase (CodeBase of Applet in Applet mode)
   * @return the codebase
   */
  public static String getCodeBase() {
    // Computed once and cached; an applet set after the first call is never picked up, because ""
    // is not null.
    if ( gCodeBase == null ) {
      gCodeBase = "";

      // Without an applet the code base stays the empty string rather than null.
      if ( null != getApplet() ) {
        gCodeBase = getApplet().getCodeBase().toString();
      }
    }

    System.out.println("CodeBase="+gCodeBase);
    return gCodeBase;
  } // getCodeBase

  /**
   *
   * gets the documentbase (Documentbase of Applet in Applet mode)
   * @return the documentbase
   */
  public static String getDocumentBase() {
    // Cached like the code base: an applet set after the first call is ignored.
    if ( gDocumentBase == null ) {
      gDocumentBase = "";

      if ( null != getApplet() ) {
        gDocumentBase = getApplet().getDocumentBase().toString();
      }
    }

    System.out.println("DocumentBase="+gDocumentBase);
    return gDocumentBase;
  } // getDocumentBase

  /**
   *
   * Gets the globally used FileDialog
   * @return the dialog
   */
  public static FileDialog getFileDialog() {
    // Created lazily and shared, so every caller gets the same dialog, owned by the shared frame.
    if ( null == filedialog ) {
      filedialog = new FileDialog( getFrame() );
    }

    return filedialog;
  };


  /**
   *
   * gets the globally used frame
   * @return the frame
   */
  static Frame getFrame() {
    // Hidden frame created on first use as owner for dialogs and message windows.
    if ( null == frame ) {
      frame = new Frame();
    }

    return frame;
  }; // getFrame

  /** Trys to load InputStreamReader from url or file
   *
   * @return the input stream reader
   * @param url The url or file string
   */
  static InputStreamReader getInputStreamReader(String url) throws IOException {
    // Tries the string as a URL first, then as a local file path; a string like "a.txt" fails as a
    // URL and is opened as a file.
    java.io.InputStreamReader is = null;
    try {
      // Both URL failures are swallowed so the file fallback can still run.
      if ( null == is ) {
        is = new InputStreamReader( new URL(url).openStream() );
      }
    } catch (java.net.MalformedURLException me) {} catch (java.io.IOException ioe) {}

    try {
      if ( null == is ) {
        is = new FileReader(url);
      }

    } catch (java.io.IOException ioe) {}

    // Reached only when both attempts failed; the caller gets one exception naming the string.
    if ( null == is ) {
      throw new IOException("Cann't open input stream " + url );
    }

    return is;
  } // getInputStreamReader

  /**
   * 
   * static getInstance() of Singleton-class GlobalTools
   * creates instance if necessary.
   *
   * @return reference of class <TT>GlobalTools</TT>
   */
  public static GlobalTools getInstance() {
    // Not synchronized; two threads calling at once can each create an instance.
    if ( gSelf == null ) {
      gSelf = new GlobalTools();
    } // if

    return gSelf;
  } // getInstance

  /**
   *
   * sets the global currently used Applet
   * @param applet the applet to set
   */
  public static void setApplet( JApplet applet ) {
    gApplet = applet;
  }


  /**
   *
   * shows an error message to the user
   * @param msg String containing the error
   */
  public static synchronized void showError( String msg ) {
    // The last argument is passed as true to ShowMessage.
    new ShowMessage( GlobalTools.getFrame(),
                     msg.toString(),
                     "Error",
                     true
                   ).show();
  } // showError

  
  /**
   * 
   * Shows an error message to the user
   * @param e Exception causing the message 
   */
  public static synchronized void showError( Throwable e ) {
    // The trace goes to standard error and is also shown in the dialog.
    e.printStackTrace();
    
    ByteArrayOutputStream baos =  new ByteArrayOutputStream();
    PrintWriter resultWriter = new PrintWriter(baos);
    e.printStackTrace(resultWriter);
    resultWriter.flush();
    byte[] bytes = baos.toByteArray();
    // Decoded with the platform default charset.
    String result = new String(bytes);
    
    new ShowMessage( GlobalTools.getFrame(),
        result,
        e.toString(),
        true
      ).show();
    
  } // showError
  
  /**
   *
   * shows a message from an URL
   * @param title of the message
   * @param url name of URL containg message
   */
  public static void showMsgFromUrl( String title, String url ) {

    // Read Message
    String msg = "";
    // Any read failure is swallowed; the dialog then shows the text read so far, or an empty
    // message.
    try {
      java.io.BufferedReader in =new BufferedReader(
        GlobalTools.getInputStreamReader(url) );

      String s = "";
      while ( null != (s = in.readLine()) ) {
        // Each line gets a trailing newline, so the message always ends with one unless empty.
        msg += s + "\n";
      }
      in.close();
    } catch (IOException ioe) {};

    new ShowMessage( GlobalTools.getFrame(),
                     msg,
                     title,
                     true
                   ).show();

    return;
  }

} //GlobalTools
