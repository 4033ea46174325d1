import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Zadanyje klases pagalba gausime ir nuustatysime reiksmes i objekto
 * Tvarka kintamaji Tvarka.K
 */
class TvarkaIntProvider extends SimplePropertyProvider {
  public Tvarka obj;

  /**
   * Konstruktorius priima nuoroda i objekta Tvarka
   */
public TvarkaIntProvider(Tvarka obj) {
    this.obj = obj;
  }

  protected void finalize() throws Throwable {
    obj = null;
    super.finalize();
  }

  /**
   * Atsavina duomenis(kintamaji Integer) kurie is objekto Tvarka pateksime i objekta PropertyProvider
   */
  public Object get() {
    // Boxes the int field K so the property sheet can handle it as an Object.
    return new Integer( obj.K);
  }

  /**
   * Atsavina duomenis(kintamaji Integer) kuriuos objekts PropertyProvider perneses i objekta Tvarka
   */
  public void set(Object value)
    throws InvalidPropertyException {
    // The value must be an Integer; any other type throws ClassCastException here.
    obj.K = ((Integer) value).intValue();
  }
}
