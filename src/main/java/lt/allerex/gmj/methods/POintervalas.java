package lt.allerex.gmj.methods;

/**
 * Node of the list of all sampled parts; veliavaGyvas 1 marks a part still able to be chosen,
 * veliavaDalinimui 1 marks it chosen in the current layer.
 */
class POintervalas
{
	// kintamieji, saugantys funkcijos taško intervalo reikšmę   
	double[] pradzia;
	double[] pabaiga;
	private double intervaloIlgis;
	private double funkcijosReiksme;
	private int veliavaGyvas;
	private int veliavaDalinimui;
	int longestCorner;
	/**
	 * Set of dimensions the part may still be cut along; shared by reference with the parts made
	 * in the same pass.
	 */
	private int[] DimFigure;

	final MethodBase owner;                       
	POintervalas kitas;  // kitas elementas

	POintervalas(MethodBase nm, double[] praa, double[] paba, double ints, double fune, int vels, int veli, int lonr) {
            this(nm, praa, paba, ints, fune, vels, veli, lonr, null);
        }

	POintervalas(MethodBase nm, double[] praa, double[] paba, double ints, double fune, int vels, int veli, int lonr, int[] dime) {
            owner = nm;
            pradzia = praa;
            pabaiga = paba ;
            intervaloIlgis  = ints;
            funkcijosReiksme = fune;
            veliavaGyvas = vels;
            veliavaDalinimui = veli;
            longestCorner = lonr;
            DimFigure = dime;
        }

	// metodas, skirtas atkarpos taško pradžios reikšmei gauti
        public double[] gautiPradzia() {
            return pradzia;
        }
	// metodas, skirtas atkarpos taško pabaigos reikšmei gauti
	public double[] gautiPabaiga() { 
            return pabaiga; 
        }
	// metodas, skirtas atkarpos taško intervalo ilgiui gauti
	public double gautiIntervaloIlgis() { 
            return intervaloIlgis; 
        }
        // metodas, skirtas atkarpos taško funkcijos reikšmei gauti
	public double gautiFunkcijosReiksme() { 
            return funkcijosReiksme; 
        }
        // metodas, skirtas atkarpos taško būsenos reikšmei gauti
	public int gautiVeliavaGyvas() { 
            return veliavaGyvas; 
        }
        // metodas, skirtas atkarpos taško veliavos reikšmei gauti
	public int gautiVeliavaDalinimui() { 
            return veliavaDalinimui; 
        }
        // metodas, skirtas atkarpos taško longestCorner reikšmei gauti
	public int gautiLongestCorner() {
            return longestCorner; 
        }
        public int[] gautiDimFigure() {
            return DimFigure;
        }
        // metodas, skirtas atkarpos taško keisti būseną aktyvus/neaktyvus
	public void keistiVeliavaGyvas(int veliavaGyvas) { 
            
            this.veliavaGyvas = veliavaGyvas; 
        }
        // metodas, skirtas atkarpos taško keisti būseną dalinimui
	public void keistiVeliavaDalinimui(int veliavaDalinimui) { 
            this.veliavaDalinimui = veliavaDalinimui; 
        }

}
