import lt.allerex.gmj.ui.GMJ;

/**
 * GMJ prapletimas, kuris uzregistruoja save GlobalTools kaip applet`a.
 */  
public class GMJext
    	extends GMJ
{
    public GMJext(){
        // Constructing the applet registers it, so GlobalTools.IsApplet() and the applet-based
        // helpers work.
        GlobalTools.setApplet(this);        // Nb !! Pakeiciam is null i sita objekta
    }

    public static void main(String[] args) throws ClassNotFoundException {
         // STARTUJAM NURMALIAI
        GMJ.main(args);
        
        // Kaip aplikacija - applet`o nera
        GlobalTools.setApplet(null);
    }
}
