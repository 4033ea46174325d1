/*
 * Node of the singly linked list of every part produced by splitting: its bounds, side length,
 * centre value, the side index to split next and two int flags. veliavaGyvas = 1 means the part
 * still competes in selection. veliavaDalinimui = 1 marks it as selected in the current pass.
 * PloNj resets both flags together after that pass.
 */
package lt.allerex.gmj.methods;

class POintervalas{
	double [] pradzia, pabaiga;
	private double intervaloIlgis;
	private double funkcijosReiksme;
	private int veliavaGyvas;
	private int veliavaDalinimui;
	int longestCorner;
	POintervalas kitas;
	final PloNj outer;

	POintervalas(PloNj owner, double [] praa, double [] paba, double ints, double fune, int vels, int veli, int lonr){
		outer = owner;
		pradzia = praa;
		pabaiga = paba;
		intervaloIlgis = ints;
		funkcijosReiksme = fune;
		veliavaGyvas = vels;
		veliavaDalinimui = veli;
		longestCorner  = lonr;
	}
	public double [] gautiPradzia(){
		return pradzia;
	}
	public double [] gautiPabaiga(){
		return pabaiga;
	}
	public double gautiIntervaloIlgis(){
		return intervaloIlgis;
	}
	public double gautiFunkcijosReiksme(){
		return funkcijosReiksme;
	}
	public int gautiVeliavaGyvas(){
		return veliavaGyvas;
	}
	public int gautiVeliavaDalinimui(){
		return veliavaDalinimui;
	}
	public int gautiLongestCorner(){
		return longestCorner;
	}
	public void keistiVeliavaGyvas(int i){
		veliavaGyvas = i;
	}
	public void keistiVeliavaDalinimui(int i){
		veliavaDalinimui = i;
	}
}
