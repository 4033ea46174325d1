import javax.swing.JApplet;

/**
 * Retrieves the code base of the current applet.
 */
public class HostNameRetriever {

  /** The current applet */
  static JApplet gApplet = null;

  /** The current code base */
  static String gCodeBase = new String();

  /**
   * Returns the current applet
   * @return The applet
   */
  public static JApplet getApplet() {
    return gApplet;
  }

  /**
   * Returns the current codebase
   * @return Code base
   */
  public static String getCodeBase() {
    // Unlike GlobalTools this is not cached; it is recomputed on every call while an applet is
    // set, and the last value is kept when there is none.
    if ( getApplet() != null ) {
      gCodeBase = getApplet().getCodeBase().toString();
    }
    return gCodeBase;
  }

  /**
   * Sets the current applet
   * @param applet Current applet
   */
  public static void setApplet(JApplet applet) {
    gApplet = applet;
  }
}
