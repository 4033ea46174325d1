/*
 * Models a two-state gate that switches at random once per step: open gives conductance go, closed
 * gives gc. The chance of ending open depends on the gate's voltage, its current state and
 * GateProperties.
 */
package lt.allerex.gmj.tasks;

import java.util.Random;

class Gate {
	/**
	 * One unseeded generator is shared by every gate, so runs are not repeatable.
	 */
	private static Random random = new Random();
	
	private boolean state = true;
	private double g = 0;
	private double v = 0;
	
	public boolean getState(){
		return state;
	}
	
	public double getG(){
		return g;
	}
	
	public double getV(){
		return v;
	}

	public void setV(double value){
		v = value;
	}

	public void Switch(double v0, GateProperties gp){
		// pt2 ends up as the probability of the gate being open after this step
		double pt2 = 0;
		double pt0 = Math.exp(gp.getA() * (gp.getP() * v - gp.getV0()));
		// An open gate stays open with 1−k·pt0/(1+pt0), and a closed one opens with k/(1+pt0).
		// With k=0.1 and pt0=1 these are 0.95 and 0.05.
		if(state) {
			pt2 = gp.getK() * pt0 / (1 + pt0);
			pt2 = 1 - pt2;
		}
		else {
			pt2 = gp.getK() / (1 + pt0);
		}
		
		double d = random.nextDouble();
		if(d <= pt2) {state = true; g = gp.getGo();}
		else {state = false; g = gp.getGc();}
	}
	
	public void SwitchToOpen(double v0, GateProperties gp){
		state = true;
		g = gp.getGo();
	}
}
