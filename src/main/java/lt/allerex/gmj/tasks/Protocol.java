package lt.allerex.gmj.tasks;

/**
 * Voltage protocol of the model: Ts0 settling steps at V0, T steps up from V0 by V, Ts1 settling
 * steps, T steps down from V0 by V, and Ts0 settling steps again. With T = 50 and V = 2.4 the
 * sweeps cover -117.6 .. 117.6, as the measured curve of ModelTask does.
 */
public class Protocol {
	/**
	 * Changing t or v moves the sweep ends; with these defaults, 49 steps of 2.4 from 0 reach
	 * 117.6.
	 */
	private int t = 50;
	private int ts0 = 10;
	private int ts1 = 10;
	private double v0 = 0;
	private double v = 2.4;

	public int getT() {
		return t;
	}

	public int getTs0() {
		return ts0;
	}

	public int getTs1() {
		return ts1;
	}

	public double getV0() {
		return v0;
	}

	public double getV() {
		return v;
	}
}
