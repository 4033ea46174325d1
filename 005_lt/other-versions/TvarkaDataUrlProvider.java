/*
 * Exposes the data_url string of a Tvarka object as a property value: get returns a new String
 * copy of it, and set stores the text of whatever value it is given.
 */
import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class TvarkaDataUrlProvider extends SimplePropertyProvider
{
public Tvarka obj;
public TvarkaDataUrlProvider( Tvarka obj )
   { this.obj = obj; }

public Object get()
   { return new String( obj.data_url ); }

public void set( Object value ) throws InvalidPropertyException
   {obj.data_url = new String( value.toString() ); }

protected void finalize() throws Throwable
   { obj = null; super.finalize(); }
}
