/*
 * Builds profit curves for three servers by sweeping one price or capacity parameter at a time
 * across its domain range in iPrecision steps. The other five parameters stay at their equilibrium
 * values. Each sample reruns the market equilibrium and records that server's profit.
 * setEquilibrumParameters must run before calculateXY, or every sweep starts from zeros. X and Y
 * are static, so all instances share and overwrite them.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.WienerDomain;

class NashWienerDomain3 extends WienerDomain {
	private NashMarket3 nm;
	private NEDomain3 domain;
	
	/**
	 * Even index i*2 holds server i's price and odd index i*2+1 its capacity, the same layout as
	 * dimensions and point.x.
	 */
	private double[] parametersAtEquilibrum = new double[6];
	
	public void setEquilibrumParameters(NashMarket3 m) {
		for(int i=0; i<dimensions.length/2; i++) {
			parametersAtEquilibrum[2*i+1] =  m.nsvServers[i].GetServerCapacity();
			parametersAtEquilibrum[2*i] = m.nsvServers[i].GetServicePrice();
		}
	}
	
	public int iPrecision = 5;
	static double[][] X;

	static double[][] Y;
	
	static final String[] dimensions = {"1-ojo serverio pelnas (kaina)", "1-ojo serverio pelnas (galingumas)",
			"2-ojo serverio pelnas (kaina)", "2-ojo serverio pelnas (galingumas)",
			"3-ojo serverio pelnas (kaina)", "3-ojo serverio pelnas (galingumas)"};
	
	public void calculateXY() {
		Point point = new Point(domain);
		// This local market shadows the field and is recreated on every call.
		NashMarket3 nm = new NashMarket3(domain);
		
		//initializing X and Y arrays
		double[] initial = parametersAtEquilibrum.clone();// clone array
		
		for(int j=0; j<dimensions.length; j++) {
			// Rows are reallocated here so a changed iPrecision yields iPrecision+1 samples.
			X[j] = new double[iPrecision+1];
			Y[j] = new double[iPrecision+1];
		}
		
		for(int i=0; i<dimensions.length/2;i++) {
			point.x[2*i] = initial[2*i];
			point.x[2*i+1] = initial[2*i+1];
		}
		//end of initialization
		
		//price
		for(int i=0; i<dimensions.length/2; i++) {
			// With min 0, max 10 and iPrecision 5, step is 2, giving samples 0, 2, 4, 6, 8 and 10.
			double step = (domain.max[2*i]-domain.min[2*i])/iPrecision;
			//assign x values
			for(int j=0; j<=iPrecision; j++) {
				X[2*i][j] = point.x[2*i] = domain.min[2*i] + j*step;
				nm.CalculateEquilibrum(point);
				
				Y[2*i][j] = nm.dvEachServerBrokenProfit[i];
				
			}
			// Restoring the price keeps the capacity sweep and later servers' sweeps at
			// equilibrium.
			point.x[2*i] = initial[2*i];
			
			//capacity
			step = (domain.max[2*i+1]-domain.min[2*i+1])/iPrecision;
			//assign x values
			for(int j=0; j<=iPrecision; j++) {
				X[2*i+1][j] = point.x[2*i+1] = domain.min[2*i+1] + j*step;
				nm.CalculateEquilibrum(point);
				// The capacity sweep also records server i's own profit.
				Y[2*i+1][j] = nm.dvEachServerBrokenProfit[i];
			}
			point.x[2*i+1] = initial[2*i+1];
		}
		super.setXY(X, Y);
	}


	public String[] dimensions() {
		return dimensions;
	}
	
	public NashWienerDomain3(NEDomain3 domain) {
		super();
		this.domain = domain;
		X = new double[dimensions.length][];
		Y = new double[dimensions.length][];
		for(int i=0; i<dimensions.length;i++) {
			X[i] = new double[iPrecision+1];
			Y[i] = new double[iPrecision+1];
		}
		for(int i=0; i<dimensions.length; i++)
			for(int j=0; j<=iPrecision; j++) {
				X[i][j] = 0;
				Y[i][j] = 0;
			}
		super.setXY(X, Y);
	}

}
