/*
 * Holds one applet in static, process-wide state; getCodeBase refreshes the cached code base from
 * it when set, else returns the last cached value.
 */
package unnamed;

import javax.swing.JApplet;

public class HostNameRetriever {
	static JApplet currentApplet = null;
	static String codeBase = "";
	
	public HostNameRetriever() {
		super();
	}
	
	public static JApplet getApplet() {
		return currentApplet;
	}
	
	public static String getCodeBase() {
		if (getApplet() != null) 
			codeBase = getApplet().getCodeBase().toString();
		return codeBase;
	}
	
	public static void setApplet(JApplet jap) {
		currentApplet = jap;
	}
}
