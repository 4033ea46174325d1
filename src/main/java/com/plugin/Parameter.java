package com.plugin;

import java.text.MessageFormat;

/**
 * Command line parameter of a plug-in: its name, then argCount arguments. The description names
 * the arguments as {0}, {1}...
 */
public abstract class Parameter {
	protected String name;
	protected int argCount;
	protected String[] argNames;
	protected String description;
	/**
	 * Filled by PluginManager.readArguments with exactly argCount words just before process is
	 * called.
	 */
	protected String[] args;

	public Parameter(String name, int argCount, String[] argNames, String description) {
		this.name = name;
		this.argCount = argCount;
		this.argNames = argNames;
		this.description = description;
	}

	/**
	 * Done when the parameter is given, after its arguments are read.
	 */
	public abstract void process() throws Exception;

	public String getArg(int i) {
		return args[i];
	}

	public String toString() {
		StringBuffer b = new StringBuffer(name);
		for (int i = 0; i < argCount; i++)
			b.append(" <").append(argNames[i]).append(">");
		// The description is a MessageFormat pattern, so a single quote in it must be doubled to
		// show.
		return b.append("\t").append(MessageFormat.format(description, (Object[])argNames)).toString();
	}
}
