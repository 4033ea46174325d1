/*
 * Keeps process-wide applet and AWT state in static fields: the applet given to setApplet, a
 * lazily created hidden Frame that owns the shared FileDialog, and code and document base strings
 * cached on first request. getCodeBase and getDocumentBase keep their first result, so setApplet
 * has to come first. getInputStreamReader tries a path as a URL and then as a local file, and
 * showMsgFromUrl reads every text line through it. getInstance returns one lazily built instance
 * until deleteInstance clears it.
 */
package lt.allerex.gmj;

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

/** Global settings. */
public class GlobalTools
{

  private GlobalTools()
  {
  }

  public void deleteInstance()
  {
    gSelf = null;
  }

  protected void finalize() throws Throwable
  {
    deleteInstance();
    super.finalize();
  }

  public static JApplet getApplet()
  {
    return gApplet;
  }

  public static String getCodeBase()
  {
    // Computed only once: if no applet is set yet, an empty string is cached and a later setApplet
    // does not change it.
    if (gCodeBase == null)
    {
      gCodeBase = "";
      if (getApplet() != null)
      {
        URL url = getApplet().getCodeBase();
        gCodeBase = url.toString();
      }

    }
    System.out.println("CodeBase=" + gCodeBase);
    return gCodeBase;
  }

  public static String getDocumentBase()
  {
    if (gDocumentBase == null)
    {
      gDocumentBase = "";
      if (getApplet() != null)
      {
        URL url = getApplet().getDocumentBase();
        gDocumentBase = url.toString();
      }

    }
    System.out.println("DocumentBase=" + gDocumentBase);
    return gDocumentBase;
  }

  public static FileDialog getFileDialog()
  {
    if (filedialog == null)
    {
      // Owned by the frame from getFrame, which is also created lazily and shared by later calls.
      filedialog = new FileDialog(getFrame());
    }
    return filedialog;
  }

  static Frame getFrame()
  {
    if (frame == null)
    {
      frame = new Frame();
    }
    return frame;
  }

  /**
   * A string with a URL scheme is read through URL.openStream. A plain path such as data/msg.txt
   * raises MalformedURLException, which is swallowed, and falls back to FileReader.
   */
  static InputStreamReader getInputStreamReader(String path) throws IOException
  {
    InputStreamReader instream = null;
    try
    {
      if (instream == null)
      {
        instream = new InputStreamReader(new URL(path).openStream());
      }

    }
    catch (MalformedURLException ex)
    {
    }
    catch (IOException ex)
    {
    }
    try
    {
      // A non-null reader here means the URL attempt worked, so the file attempt is skipped.
      if (instream == null)
      {
        instream = new FileReader(path);
      }

    }
    catch (IOException ex)
    {
    }
    // Reached only when both the URL and the file attempts failed.
    if (instream == null)
    {
      throw new IOException("Cann't open input stream " + path);
    }
    return instream;
  }

  public static GlobalTools getInstance()
  {
    if (gSelf == null)
    {
      gSelf = new GlobalTools();
    }
    return gSelf;
  }

  public static void setApplet(final JApplet applet)
  {
    gApplet = applet;
  }

  public static synchronized void showError(final String msg)
  {
  }

  public static synchronized void showError(final Throwable ex)
  {
    ex.printStackTrace();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintWriter pw = new PrintWriter(baos);
    ex.printStackTrace(pw);
    byte[] buff = baos.toByteArray();
    String s = new String(buff);
  }

  public static void showMsgFromUrl(String title, String url)
  {
    String s = "";
    try
    {
      BufferedReader r = new BufferedReader(getInputStreamReader(url));
      String l;
      while ((l = r.readLine()) != null)
      {
        // readLine strips each line terminator, so lines a and b separated by CRLF become a,
        // newline, b, newline.
        s += l + "\n";
      }

      r.close();
    }
    catch (IOException ex)
    {
    }
  }

  static JApplet gApplet = null;
  /**
   * Base URL of the applet code.
   */
  static String gCodeBase = null;
  static String gDocumentBase = null;
  /**
   * Cleared by deleteInstance, which finalize also calls, so getInstance then builds a fresh
   * object.
   */
  private static GlobalTools gSelf = null;
  static FileDialog filedialog = null;
  static Frame frame = null;

}
