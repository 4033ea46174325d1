package com.solsavan.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Packing object.
 */
public class PackingObject {
  
  /** Object's name */
  public static final Object OBJECT_NAME = "Name";

  /** Object color */
  public static final Object OBJECT_COLOR = "Color";
  
  /** Object properties */
  protected HashMap properties = new HashMap();
  
  /** Object keys */
  protected List propertyNames = new ArrayList();
  
  /**
   * Returns the property value.
   * 
   * @param key Property key
   *  
   * @return Property value
   */
  public Object getProperty(final Object key) {
    return properties.get(key);
  }
  
  /**
   * Sets the property value.
   * 
   * @param key Property key
   * @param value Property value
   * 
   * @return Old property value or null
   */
  public Object setProperty(final Object key, final Object value) {
    // Keeps propertyNames in first-insertion order; replacing a value leaves the order unchanged.
    if ( !properties.containsKey(key) ) {
      propertyNames.add(key);
    }
    
    return properties.put(key, value);
  }
  
  /**
   * Removes the property.
   * 
   * @param key Property key
   * 
   * @return Old property value or null
   */
  public Object removeProperty(final Object key) {
    // Removes only the first matching name, which is enough since names are added once.
    propertyNames.remove(key);
    return properties.remove(key);
  }
  
  /**
   * Returns property names.
   * 
   * @return Property names
   */
  public List getPropertyNames() {
    return propertyNames;
  }
}
