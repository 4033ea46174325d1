/*
 * A GMJ subclass that registers itself with HostNameRetriever when constructed and clears that
 * registration after the standalone main returns.
 */
package lt.allerex.gmj.ui;

import unnamed.HostNameRetriever;

public class GMJext extends GMJ {

	/**
	 * @see java.applet.Applet#Applet()
	 */
	public GMJext() {
		super();
		HostNameRetriever.setApplet(this);
	}
	 
	/**
	 * @see lt.allerex.gmj.ui.GMJ#main(String[])
	 */
	public static void main(String[] args) throws ClassNotFoundException {
		GMJ.main(args);
		HostNameRetriever.setApplet(null);
	}
}
