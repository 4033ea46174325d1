/*
 * Models a channel as two random gates in series. Its conductance is the series combination
 * a·b/(a+b), and each step splits the applied voltage between the gates before switching them.
 */
package lt.allerex.gmj.tasks;

class Channel {
	private Gate a;
	private Gate b;
	
	private double g = 0;
	
	public Channel(ChannelProperties cp){
		a = new Gate();
		b = new Gate();
		a.SwitchToOpen(0, cp.getA());
		b.SwitchToOpen(0, cp.getB());
		g = a.getG() * b.getG() / (a.getG() + b.getG());
		
	}
	
	public Gate getA() {
		return a;
	}
	
	public Gate getB() {
		return b;
	}

	public double getG() {
		return g;
	}
	
	public void Switch(double v0, GateProperties gp1, GateProperties gp2){
		// Voltage divider: with both gates open at go=2, g=1, so each gate gets v0·1/2.
		a.setV(v0 * g / a.getG());
		b.setV(v0 * g / b.getG());
		a.Switch(v0, gp1);
		b.Switch(v0, gp2);
		g = a.getG() * b.getG() / (a.getG() + b.getG());
	}
}
