package com.plugin;

/**
 * Parameter without arguments that sets a boolean field of its target to true.
 */
public class SimpleBooleanParam extends Parameter {
	protected Object target;

	public SimpleBooleanParam(Object target, String fieldName, String description) {
		super(fieldName, 0, new String[0], description);
		this.target = target;
	}

	public void process() throws Exception {
		// getField finds only public fields, and the field must also be a boolean.
		target.getClass().getField(name).setBoolean(target, true);
	}
}
