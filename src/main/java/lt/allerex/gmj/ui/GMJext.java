/*
 * Subclass of GMJ that registers each new instance with GlobalTools; main runs GMJ's main and then
 * clears that registration.
 */
package lt.allerex.gmj.ui;

import lt.allerex.gmj.GlobalTools;

public class GMJext extends GMJ {

	public GMJext(){
		GlobalTools.setApplet(this);
	}

	
	public static void main(String[] args) throws ClassNotFoundException
	{
		GMJ.main(args);
		GlobalTools.setApplet(null);
	}
}
