/*
 * Holds the packer's configuration as public static fields, loaded from the classpath resource
 * config/Settings.properties when the class is first used. apply loads the localized resource
 * bundle for the current locale, refreshes every open frame and its owned windows, then calls
 * save. save copies the static fields back into the properties and writes them to
 * config/Settings.properties relative to the working directory. Callers change the fields and then
 * call apply or save.
 */
package com.solsavan.settings;

import com.solsavan.ui.MainDialog;

import java.awt.Frame;
import java.awt.Window;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
  * Packer settings.
  */

public class Settings {
  public static final String BANNER = "Packer v0.04";
	
  public static final int STOP_AFTER_GIVEN_TIME = 0;
  public static final int STOP_AFTER_GIVEN_ITERATION_COUNT = 1;
	
  public static int stopCondition;

  public static int stopTime;
  public static int stopIterations;

  public static MainDialog mainDialog;

  public static int byDimmension;
  public static int byVolume;
  public static int byRatio;

  public static int byMinMax;
  public static int byRandom;

  public static Locale locale;
  public static List dataSources = new ArrayList(0);
  public static ResourceBundle resources;

  private static Properties configuration = new Properties();

  public static List problems = new ArrayList();

  static {
    try {
      // A load failure is only logged; the getInt calls below then find no values and throw, which
      // fails class initialization.
      configuration.load(Settings.class.getClassLoader().getResourceAsStream("config/Settings.properties"));
    } catch(Exception exc) {
      System.out.println("Error while loading configuration: "+exc);
    }

    stopCondition = getInt("stopCondition");
    stopTime = getInt("stopTime");
    stopIterations = getInt("stopIterations");
    // weights of the criteria that the packing mixes
    byDimmension = getInt("byDimmension");
    byVolume = getInt("byVolume");
    byRatio = getInt("byRatio");
    byMinMax = getInt("byMinMax");
    byRandom = getInt("byRandom");
    // Both the language and country keys are required; a missing one passes null to the Locale
    // constructor.
    locale = new Locale(configuration.getProperty("language"), configuration.getProperty("country"));

    apply();
  }


  public static void apply() {
    resources = ResourceBundle.getBundle("config/Packer", locale);

    Frame frame[] = Frame.getFrames();
    for(int c=0; c < frame.length; c++) {
      // Re-applies the current look and feel to each open frame and to every window it owns.
      SwingUtilities.updateComponentTreeUI(frame[c]);

      Window w[] = frame[c].getOwnedWindows();
      for(int i=0; i < w.length; i++) {
      SwingUtilities.updateComponentTreeUI(w[i]);
      }
      
    }

    save();
  }

  public static String getString(String property) {
    return configuration.getProperty(property);
  }

  public static void setString(String property, String value) {
    configuration.setProperty(property, value);
  }

  /**
   * Throws NumberFormatException when the key is missing or its value is not an integer.
   */
  public static int getInt(String property) {
    return Integer.parseInt(configuration.getProperty(property));
  }

  public static void setInt(String property, int value) {
    configuration.setProperty(property, String.valueOf(value));
  }

  public static void save() {
    // Fields are written back first so the stored file reflects the current in-memory values,
    // including changes made without setInt.
    setString("language", locale.getLanguage());
    setString("country", locale.getCountry());

    setInt("stopCondition", stopCondition);
    setInt("stopTime", stopTime);
    setInt("stopIterations", stopIterations);
    setInt("byDimmension", byDimmension);
    setInt("byVolume", byVolume);
    setInt("byRatio", byRatio);
    setInt("byMinMax", byMinMax);
    setInt("byRandom", byRandom);

    try {
      FileOutputStream out = null;
      configuration.store(out = new FileOutputStream("config/Settings.properties"),
		          		"Packer configuration file");
      out.close();
    } catch(Exception exc) {
      System.out.println("Error while saving configuration: "+exc);
    }
  }

}
