package lt.allerex.gmj.propertySheet;

import java.awt.Event;
import java.awt.TextField;

/* Class for exemplifying Text area */   
class NotifierTextField extends TextField {
	private StringablePropertyEditor owner;

/* Constructor taht keeps owner and makes it possible to edit */
	public NotifierTextField(StringablePropertyEditor _owner) {
		owner = _owner;
		setEditable(true);
	}
	
/* Tells the owner the text changed on action or focus loss */
	public boolean handleEvent(Event e) {
		switch (e.id) {
			case Event.ACTION_EVENT:
			// Pressing Enter and leaving the field both commit the text.
			case Event.LOST_FOCUS: owner.fieldChanged();
				break;
		}
		// Returning false lets AWT go on handling the event as usual.
		return false;
	}
}
