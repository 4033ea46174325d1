/*
 * Node of a singly linked work list: one box given by lower and upper corner arrays, with a stored
 * function value, a side length and a side index for its next split; kitas points to the following
 * node.
 */
package lt.allerex.gmj.methods;

class FJAtyrimui{
	double [] pradzia, pabaiga;
	private double reiksme;
	double intervaloIlgis;
	int longestCorner;
	FJAtyrimui kitas;
	final PloNj outer;

	FJAtyrimui(PloNj owner, double [] praa, double [] paba, double reie, double ints, int lonr){
		outer = owner;
		pradzia = praa;
		pabaiga = paba;
		reiksme = reie;
		intervaloIlgis = ints;
		longestCorner = lonr;

	}
	public double [] gautiPradzia(){
		return pradzia;
	}
	public double [] gautiPabaiga(){
		return pabaiga;
	}
	public double gautiReiksme(){
		return reiksme;
	}
	public int gautiLongestCorner(){
		return longestCorner;
	}
	public double gautiIntervaloIlgis(){
		return intervaloIlgis;
	}
}
