package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/**
 * Parameters of the cutting, shared by the cutting analyses: in percent, how often the patterns
 * are tried in a random order, largest first and smallest first.
 */
public class Cut {
	static final String[] dimensions = {"Random order, %", "Largest first, %", "Smallest first, %"};

	/**
	 * One shared instance is created when the class loads, and getCut always returns it.
	 */
	private static Cut cut = new Cut();

	private Domain domain = new Domain() {
		{
			// Each share may go up to 100. The defaults 50, 30 and 20 add up to 100.
			for (int i = 0; i < 3; i++) max[i] = 100;
			defaultPoint.x[0] = 50;
			defaultPoint.x[1] = 30;
			defaultPoint.x[2] = 20;
		}

		public String[] dimensions() {
			return dimensions;
		}
	};

	public static Cut getCut() {
		return cut;
	}

	public Domain domain() {
		return domain;
	}
}
