package lt.allerex.gmj.tasks;

/**
 * Sign of the voltage that a gate sees.
 */
public enum Poliarity {
	/**
	 * getValue gives +1 or -1, used as the sign of the voltage.
	 */
	Positive(1),
	Negative(-1);

	private final int value;

	Poliarity(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
