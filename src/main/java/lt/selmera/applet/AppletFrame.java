package lt.selmera.applet;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;

/**
 *   Creates a Frame to run an applet on. 
 *       The size can be set by the user
 */

public class AppletFrame extends Frame 
{
	/**
	 * Opens the applet in a 750 by 450 frame.
	 */
	public static void startApplet(Class applet, String title)
	{
		startApplet(applet, title, new Dimension(750, 450));
	}
	
	public static void startApplet(Class applet, String title, Dimension size)
	{
		Applet target;
		
		// If the class cannot be instantiated, nothing is shown and the method returns quietly.
		try 
			{ target = (Applet)applet.newInstance(); }
			
		catch (InstantiationException e) 
			{ return; }
		catch (IllegalAccessException e) 
			{ return; }
				
		// init and start run before the applet is added to the frame.
		target.init();
		target.start();
		
		AppletFrame frame = new AppletFrame(title);
		
		frame.add("Center", target);
		frame.pack();
		frame.resize(size);
		frame.show();
	}
	
	public AppletFrame(String name) 
		{ super(name); }
	
		// terminate on "x" clicked
  public boolean handleEvent(Event event)  
    {  if (event.id==Event.WINDOW_DESTROY) {
         // Closing the window ends the whole JVM, not only this frame.
         System.exit(0);
         return true;  }
       return super.handleEvent(event);  }
	
}
