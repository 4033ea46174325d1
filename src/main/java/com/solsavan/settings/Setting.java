/*
 * Describes one editable setting: its name, description and allowed values, its default and
 * current value, and conversion between text and value.
 */
package com.solsavan.settings;

/**
  * Setting property on UI.
  */

public interface Setting {
  public String getClassName();
  public String getName();
  public String getDescription();
  public String getPossibleValues();
  public Object getDefaultValue();
  public Object getValue();
  public void setValue(Object value);
  public Object parse(String str);
  public String format(Object value);
}
