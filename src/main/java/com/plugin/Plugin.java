package com.plugin;

import java.util.Locale;

/**
 * Part of the packer that the plug-in manager creates and runs.
 */
public interface Plugin {
	/**
	 * The manager calls this right before run, with Settings.locale.
	 */
	public void setLocale(Locale locale);

	public void run();
}
