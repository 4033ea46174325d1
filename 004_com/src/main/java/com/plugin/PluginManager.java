package com.plugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.solsavan.settings.Settings;

/**
 * Starts the packer: creates every plug-in, which registers its command line parameters, reads
 * the command line through them, then sets the plug-ins' locale and runs them in turn.
 * <p>
 * java com.plugin.PluginManager [-name [argument ...] ...]
 */
public class PluginManager {
	public static final String[] PLUGINS = {
		"plugins.LoadFromThpackFile.ThpackFile",
		"plugins.ManualDataEntry.ManualDataEntry",
		"plugins.GenByCutting.GenByCutting",
		"plugins.LoadFromJDBC.Database",
		"plugins.test.Test",
		"plugins.GUI.GUI"
	};

	protected static Map parameters = new LinkedHashMap();

	protected List plugins = new ArrayList();

	/**
	 * The first plug-in to register a name keeps it.
	 */
	public static void registerParam(Parameter parameter) {
		if (!parameters.containsKey(parameter.name))
			parameters.put(parameter.name, parameter);
	}

	public static void main(String[] args) throws Exception {
		PluginManager manager = new PluginManager();
		if (!manager.readArguments(args)) {
			System.out.println("Parameters:");
			for (Iterator i = parameters.values().iterator(); i.hasNext(); )
				System.out.println("\t-" + i.next());
			return;
		}
		manager.start();
	}

	/**
	 * Creates the plug-ins.
	 */
	public PluginManager() throws Exception {
		for (int i = 0; i < PLUGINS.length; i++)
			plugins.add(Class.forName(PLUGINS[i]).getDeclaredConstructor().newInstance());
	}

	/**
	 * Gives each parameter named on the command line its arguments and processes it.
	 * @return false for a name that no plug-in registered or that lacks its arguments
	 */
	public boolean readArguments(String[] args) throws Exception {
		for (int i = 0; i < args.length; i++) {
			Parameter parameter = (Parameter)parameters.get(args[i].startsWith("-") ? args[i].substring(1) : args[i]);
			// an unknown name, or too few arguments after it
			if (parameter == null || i + parameter.argCount >= args.length)
				return false;
			parameter.args = new String[parameter.argCount];
			System.arraycopy(args, i + 1, parameter.args, 0, parameter.argCount);
			i += parameter.argCount;
			parameter.process();
		}
		return true;
	}

	/**
	 * Sets the locale of the plug-ins and runs them.
	 */
	public void start() {
		for (int i = 0; i < plugins.size(); i++) {
			Plugin plugin = (Plugin)plugins.get(i);
			plugin.setLocale(Settings.locale);
			plugin.run();
		}
	}
}
