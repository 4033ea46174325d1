/*
 * Static helpers shared by the applet and the desktop application, with the applet stored in
 * gApplet deciding which mode applies. setParameters copies applet parameters into the g_ URL
 * strings, and getCodeBase and getDocumentBase cache the applet's bases as text. getStringFromUrl
 * and showMsgFromUrl read text through getInputStreamReader, which tries the name as a URL and
 * then as a local file. Clipboard reads and writes go through a throwaway Frame's toolkit, while
 * file dialogs and popup messages hang off one lazily created shared Frame.
 */
import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.security.PrivilegeManager;

/**
 * Bendri irankiai applet`ui ir aplikacijai: clipboard, URL ir failu skaitymas, pranesimai.
 */
public class GlobalTools
{

   // EXTENDED APPLET
    static Applet gApplet = null;

    // Klauzes bus inicializuotos per globalu Applet`o parametru paemima
    /**
    * Nuskaitytas is ".htm" parametru. Pilnas kelias i CGI skriptu vieta
    * \see setParameters()
    */
    public static String g_cgi_scripts_url = "";
    /**
     * Like g_cgi_scripts_url, these stay "" until setParameters runs with an applet present, and
     * are set to "" when the applet lacks the parameter.
     */
    public static String g_data_files_url = "";
    public static String g_result_files_url = "";


    /**
    * Applet`o CodeBase kaip tekstas, arba "", jei applet`o nera.
    * \see getCodeBase()
    */
    static String gCodeBase = null;

    /**
    * Applet`o DocumentBase kaip tekstas, arba "", jei applet`o nera.
    * \see getDocumentBase()
    */
    static String gDocumentBase = null;
    /**
     * Single instance handed out by getInstance; deleteInstance clears it, so the next getInstance
     * builds a new one.
     */
    private static GlobalTools gSelf = null;

   // EXTENDED APPLICATION (standartinis)
   static FileDialog filedialog = null;

   // EXTENDED APPLICATION (standartinis)
   static Frame  frame = null;

   // APPLET VALDYMAS
   /**
   * Nuskaito applet`o parametrus (jie reikalingi CGI skriptams)
   */
   public static void setParameters(){
      // Does nothing without an applet, so the fields keep their earlier values; a missing
      // parameter comes back null from getParameter and is stored as "" so callers can concatenate
      // without null checks.
      if (GlobalTools.getApplet() != null) {

         g_cgi_scripts_url = gApplet.getParameter("cgi_scripts_url");
         if (g_cgi_scripts_url == null)  g_cgi_scripts_url = "";

         g_data_files_url = gApplet.getParameter("data_files_url");
         if (g_data_files_url == null)  g_data_files_url = "";

         g_result_files_url = gApplet.getParameter("result_files_url");
         if (g_result_files_url == null)  g_result_files_url = "";
      }
   }

   /**
    * Ar aktyvuotas aplet`as
    * @return true, jei applet`as nustatytas
    */
   public static boolean IsApplet() {
       // Only setApplet writes gApplet: GMJext's constructor stores itself there and its main
       // stores null after GMJ.main returns, so the answer depends on when it is asked.
       if(GlobalTools.getApplet() != null)
           return true;
       return false;
   }

   public static void LoadThisUrl(String url, String window){
      URL codeBase = null;
      try {
          // The url is resolved against the applet's document base, so a relative name is taken
          // from the page's directory; this needs an applet to be set.
          codeBase = new URL(GlobalTools.getApplet().getDocumentBase(), url);
      } catch (MalformedURLException e) {
          System.out.println("Malformed URL detected");
          return;
      }
      // The applet context opens the address in the named target window, for example "_blank" for
      // a new one.
      GlobalTools.getApplet().getAppletContext().showDocument(codeBase,  window);
   }


   /**
   * Nuskaito sisteminio clipboard tekstini turini <br>
   * \return tekstas arba "", jei nepavyko
   */
   public static String ReadStringFromSystemClipboard () {
       // A fresh Frame is made only to reach the toolkit and to serve as the requestor for
       // getContents.
       Frame tempFrame = new Frame();
       String ret = "";
       Clipboard cb = tempFrame.getToolkit().getSystemClipboard();
       Transferable contents = cb.getContents(tempFrame);
       if (contents == null) {
            return "";
       } else {
           DataFlavor flavor = DataFlavor.stringFlavor;
           try {
               // Only plain text is accepted; other clipboard content or any failure yields "".
               ret = (String)contents.getTransferData(flavor);
           } catch(UnsupportedFlavorException ex) {
               System.out.println("UnsupportedFlavorException");
               ret = "";
           } catch(Exception ex) {
               System.out.println("Exception");
               ret = "";
           }
       }
       return ret;
   }

    /**
     * Nuskaito duota puslapi ir grazina jo turini. <br>
     * \returns Bet kuriuo klaidos atveju (MalformedURLException, IOException) <br> 
     * returninamas "".
     */
   public static String ReadURLPageToString (String HTMLpage) {
       URL textPage = null;
       StringBuffer htmSB = null; 
       
       // Each failing step, whether a bad address, a failed connection or a failed read, returns
       // "" rather than partial text.
       try {
           textPage = new URL(HTMLpage);
       } catch (MalformedURLException e) {
           return "";
       }
       
       try {
           textPage.openConnection();
       } catch (IOException e) {
           return "";
       }

       InputStream pageInputStream;
       htmSB = new StringBuffer();
       try {
           pageInputStream = textPage.openStream();
           int c;
           while ((c = pageInputStream.read()) != -1) {
               // Each byte becomes one char of the same value, 0 to 255, with no charset decoding.
               htmSB.append((char)c);
           }
           pageInputStream.close();
       } catch (IOException e) {
           return "";
       } 
             
       return htmSB.toString();
   }   
    


   /**
   * Iraso teksta i sisteminio clipboard turini <br>
   * \param String src Irasomas tekstas
   */
   public static void WriteStringToSystemClipboard(String src) {
       Frame tempFrame = new Frame();
       Clipboard cb = tempFrame.getToolkit().getSystemClipboard(); 
      // StringSelection yra ir turinys, ir jo savininkas.
       StringSelection data = new StringSelection(src);
       cb.setContents (data, data);
   }
   


   // INICIALIZAVIMAS
   private GlobalTools() {
   }
   public void deleteInstance() {
      gSelf = null;
   }
   protected void finalize() throws Throwable {
      deleteInstance();
      super.finalize();
   }

   public static Applet getApplet(){
      return gApplet;
   }

   public static String getCodeBase()  {
      // The first call fixes the cached text: if it runs before setApplet stores an applet, it
      // caches "" and keeps returning "" afterwards.
      if (gCodeBase == null)  {
         gCodeBase = "";
         if (GlobalTools.getApplet() != null) {
             gCodeBase = GlobalTools.getApplet().getCodeBase().toString();
         }
      }
      return gCodeBase;
   }

   public static String getDocumentBase(){
      // Cached the same way as getCodeBase, so the same call order applies.
      if (gDocumentBase == null)  {
         gDocumentBase = "";
         if (GlobalTools.getApplet() != null) {
            gDocumentBase = GlobalTools.getApplet().getDocumentBase().toString();
         }
      }
      return gDocumentBase;
   }


   public static FileDialog getFileDialog() {
       // The dialog and its parent Frame are created once and reused on later calls.
       if (filedialog == null)  filedialog = new FileDialog(getFrame());
       return filedialog;
   }
   static Frame getFrame() {
       if (frame == null)  frame = new Frame();
       return frame;
   }
   
   static InputStreamReader getInputStreamReader(String fn) throws IOException {
        InputStreamReader is = null;
        
        // First tries the name as a URL; a malformed name, such as a plain file path, or a failed
        // open leaves is null and moves on to the file attempt.
        if(is == null)
            try {
                is = new InputStreamReader((new URL(fn)).openStream());                
            } catch(MalformedURLException ex) { 
                // turbut failas....    
            } catch (IOException ex) {
                // nu todel yra turbut failas...
            }

        if(is == null) {
            // Before opening the name as a local file it asks PrivilegeManager for the
            // UniversalFileRead privilege.
            PrivilegeManager privilegeManager = PrivilegeManager.getPrivilegeManager();
            privilegeManager.enablePrivilege("UniversalFileRead");            
            try {
                is = new FileReader(fn);    
            } catch (IOException ex) {
                // nepavyko atidaryti ir kaip failo
            }
        }            

        // Callers get either a reader or an IOException, never null.
        if (is == null) throw new IOException("Cann't open input stream "+fn);
        return is;
    }    

    public static GlobalTools getInstance() {
        if (gSelf == null)  {
            gSelf = new GlobalTools();
        }
        return gSelf;
    }


   public static String getStringFromUrl(String url) {
       String inpLine = "", answer="";
       BufferedReader tvarkst;
       try {
         // Every line read is appended with "\n", so non-empty output ends in a newline; if the
         // source cannot be opened the result is "", and a read error returns the lines read
         // before it.
         tvarkst = new BufferedReader(getInputStreamReader(url));
         while ( (inpLine = tvarkst.readLine()) != null) {
            answer += (inpLine + "\n");
         }
         tvarkst.close();
      }
      catch (IOException e) { /* grazinama tai, kas nuskaityta */  }
      return answer;
   }

    public static void setApplet(Applet AnApplet){
        gApplet = AnApplet;
    }

   public static synchronized void showError(String m) {
        // The shared Frame from getFrame owns the message, with "Error" as its title.
        ShowMessage PopUpMessages = new ShowMessage(getFrame(), m, "Error", true);
        PopUpMessages.show();
   }


   public static synchronized void showError(Throwable x) {
      x.printStackTrace();
      // The stack trace goes to standard error and is also rendered into a byte buffer to become
      // the message text, with x.toString() as the title.
      ByteArrayOutputStream bOut = new ByteArrayOutputStream();
      PrintWriter pWriter = new PrintWriter(bOut);
      x.printStackTrace(pWriter);
      // PrintWriter buffers its output, so flushing is needed before toByteArray or the text could
      // be cut short.
      pWriter.flush();
      // Decoding with the default charset matches the default charset PrintWriter used to encode.
      String s = new String(bOut.toByteArray());
      ShowMessage PopUpMessages = new ShowMessage(
                          getFrame(),
                          s,
                          x.toString(),
                          true);
      PopUpMessages.show();
   }


   public static void showMsgFromUrl(String head, String url) {
       String inpLine = "", answer="";
       BufferedReader help;
       try {
         // Reads like getStringFromUrl, but then still shows a message, with an empty body if
         // nothing could be read.
         help = new BufferedReader(getInputStreamReader(url));
         while ( (inpLine = help.readLine()) != null) {
            answer += (inpLine + "\n");
         }
         help.close();
      }
      catch (IOException e) { /* rodoma tai, kas nuskaityta */ }
      ShowMessage PopUpMessages = new ShowMessage(
                                            getFrame(),
                                            answer,
                                            head,
                                            true);
      PopUpMessages.show();
   }

}        //eof GlobalTools
