/*
 * Exposes the integer field K of a Tvarka object as a property value; set casts its argument to
 * Integer, so any other type throws ClassCastException.
 */
import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class TvarkaIntProvider extends SimplePropertyProvider
{
public Tvarka obj;
public TvarkaIntProvider( Tvarka obj )
   { this.obj = obj; }

public Object get()
   { return new Integer( obj.K ); }

public void set( Object value ) throws InvalidPropertyException
   { obj.K = ((Integer) value).intValue(); }

protected void finalize() throws Throwable
   { obj = null; super.finalize(); }
}
