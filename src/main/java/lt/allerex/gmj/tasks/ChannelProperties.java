/*
 * Holds the settings a Model run uses for every channel: gate A with positive polarity, gate B
 * with negative polarity, and x channels, 1000 by default.
 */
package lt.allerex.gmj.tasks;

public class ChannelProperties {
	private GateProperties a = new GateProperties(Poliarity.Positive);
	private GateProperties b = new GateProperties(Poliarity.Negative);
	private int x = 1000;
	
	public GateProperties getA() {
		return a;
	}
	
	public GateProperties getB() {
		return b;
	}

	public int getX() {
		return x;
	}
	
	public void setX(int x) {
		this.x = x;
	}
}
