package com.plugin;

/**
 * Parameter with one argument that sets an int field of its target, or of its class where the
 * field is static.
 */
public class SimpleIntParam extends Parameter {
	protected Object target;

	public SimpleIntParam(Object target, String fieldName, String argName, String description) {
		super(fieldName, 1, new String[] {argName}, description);
		this.target = target;
	}

	public void process() throws Exception {
		// getField finds only public fields; a non-numeric argument throws NumberFormatException
		// out of readArguments.
		target.getClass().getField(name).setInt(target, Integer.parseInt(getArg(0)));
	}
}
