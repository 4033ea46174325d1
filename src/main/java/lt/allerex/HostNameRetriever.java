/*
 * Holds a shared applet reference and caches its code base as a string.
 */
package lt.allerex;

import javax.swing.JApplet;

public class HostNameRetriever {

    static JApplet gApplet = null;
    static String gCodeBase = new String();

    public static JApplet getApplet() {
        return gApplet;
    }

    /**
     * Refreshed from the applet on each call; with no applet set, the last cached value is
     * returned.
     */
    public static String getCodeBase() {
        if (getApplet() != null) {
            gCodeBase = getApplet().getCodeBase().toString();
        }
        return gCodeBase;
    }

    public static void setApplet(JApplet applet) {
        gApplet = applet;
    }

}
