package lt.allerex.gmj.propertySheet;

/* Class for error handeling */
public class InvalidPropertyException extends Exception {
	
/* Constructor in what error writes in */	
	public InvalidPropertyException(String description) {
		// The description is the message; fieldChanged shows this exception as a red field.
		super(description);
	}
}
