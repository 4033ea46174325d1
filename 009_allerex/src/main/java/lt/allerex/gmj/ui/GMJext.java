package lt.allerex.gmj.ui;

import lt.allerex.HostNameRetriever;

public class GMJext extends GMJ {

	public GMJext(){
		HostNameRetriever.setApplet(this);
	}

	
	public static void main(String[] args) throws ClassNotFoundException
	{
		GMJ.main(args);
		// After GMJ.main returns, getCodeBase keeps returning its last cached value.
		HostNameRetriever.setApplet(null);
	}
}
