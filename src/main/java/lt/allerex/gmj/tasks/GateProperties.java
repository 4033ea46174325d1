/*
 * Holds the parameters of one kind of gate: open and closed conductances go and gc, the terms a
 * and v0 in Gate's exponent exp(a·(P·v − v0)), the factor k, and a polarity.
 */
package lt.allerex.gmj.tasks;

public class GateProperties {
	private double go = 2;
	private double gc = 0.2;
	private double a = 0.1;
	private double v0 = 40;
	private Poliarity poliarity = Poliarity.Positive;
	private double k = 0.1;
	
	public GateProperties(Poliarity poliarity){
		this.poliarity = poliarity;
	}
	
	public double getGo() {
		return go;
	}

	public void setGo(double go) {
		this.go = go;
	}

	public double getGc() {
		return gc;
	}

	public void setGc(double gc) {
		this.gc = gc;
	}

	public double getA() {
		return a;
	}

	public void setA(double a) {
		this.a = a;
	}

	public double getV0() {
		return v0;
	}

	public void setV0(double v0) {
		this.v0 = v0;
	}

	public double getK() {
		return k;
	}

	public void setK(double k) {
		this.k = k;
	}
	
	/**
	 * P is the polarity's integer value. Gate multiplies the voltage by it, so it sets which way
	 * voltage moves the exponent.
	 */
	public int getP(){
		return poliarity.getValue();
	}

	public Poliarity getPoliarity() {
		return poliarity;
	}

	public void setPoliarity(Poliarity poliarity) {
		this.poliarity = poliarity;
	}
}
