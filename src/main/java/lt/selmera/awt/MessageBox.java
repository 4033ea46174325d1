/*
 * Shows a modal dialog, owned by a new Frame, with multi-line text beside an Ok button. The
 * constructor lays it out, packs it and centres it on the screen. Either an action event or
 * closing the window disposes it.
 */
package lt.selmera.awt;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class MessageBox extends Dialog{

public MessageBox(String title, String text){
	super(new Frame(), title, true);
	GridBagLayout gridBag=new GridBagLayout();
	GridBagConstraints c=new GridBagConstraints();
	setLayout(gridBag);
	TextLabel textLabel=new TextLabel(text);
	c.insets=new Insets(5, 5, 5, 5);
	c.weightx=1;
	c.weighty=1;
	c.fill=GridBagConstraints.BOTH;
	// The label spans two rows, so the button, anchored north in the next cell, sits at the top
	// beside it.
	c.gridheight=2;
	gridBag.setConstraints(textLabel, c);
	add(textLabel);

	Button ok=new Button("Ok");
	c.insets=new Insets(5, 0, 5, 5);
	c.weightx=0;
	c.weighty=0;
	// Widens the button by a twentieth of the screen width, for example 64 pixels on a 1280-wide
	// screen.
	c.ipadx= getToolkit().getScreenSize().width/20;
	c.fill=GridBagConstraints.HORIZONTAL;
	c.anchor=GridBagConstraints.NORTH;

	c.gridheight=1;
	gridBag.setConstraints(ok, c);
	add(ok);
	// pack must run before centring so that bounds() already holds the packed size.
	pack();
	centerOnScreen();
	}
	                                       
public boolean action(Event p1,Object p2){
	dispose();
	return true;
	}
protected void centerOnScreen(){
  Dimension scrSize=new Dimension( getToolkit().getScreenSize() );
  scrSize.width-=bounds().width;
  scrSize.height-=bounds().height;
  // Halves what is left of the screen after the dialog's size: a 200x100 dialog on a 1280x1024
  // screen moves to (540, 462).
  move(scrSize.width/2, scrSize.height/2);
  }

public boolean handleEvent(Event event){
	if(event.id==Event.WINDOW_DESTROY){
		dispose();
		return true;
		}
	return super.handleEvent(event);
	}
}
