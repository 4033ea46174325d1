package lt.allerex.gmj.methods;

// kuriama klase FJAtyrimui skirta sugrupuoti atkarpos taškus, funkcijos reikšmę bei intervalo ilgi 
class FJAtyrimui
{

    private double reiksme; // FJAtyrimui tipo objekto reiksme
    double[] pradzia; // atkarpos pradžia
    double[] pabaiga; // atkarpos pabaiga
    double intervaloIlgis; // intervalo ilgis
    int longestCorner;
    /**
     * Indices of the sides still free to cut in this box.
     */
    int[] DimFigure;
    FJAtyrimui kitas;  // kitas elementas
    final MethodBase owner;


    /**
     * The arrays are kept by reference; PloNM changes pradzia and pabaiga in place while
     * splitting.
     */
    FJAtyrimui(MethodBase nm, double[] praa, double[] paba, double reie, double ints, int lonr) {
        this(nm, praa, paba, reie, ints, lonr, null);
    }

    FJAtyrimui(MethodBase nm, double[] praa, double[] paba, double reie, double ints, int lonr, int[] dime
    ) {
        owner = nm;
        pradzia = praa;
        pabaiga = paba;
        reiksme = reie;
        intervaloIlgis = ints;
        longestCorner = lonr;
        DimFigure = dime;

	} 
	// metodas, skirtas atkarpos pradžios reikšmei gauti

    public double[] gautiPradzia() {
        return pradzia;
    }
    // metodas, skirtas atkarpos pabaigos reikšmei gauti

    public double[] gautiPabaiga() {
        return pabaiga;
    }
    // metodas, skirtas funkcijos taško reikšmei gauti

    public double gautiReiksme() {
        return reiksme;
    }

    public int gautiLongestCorner() {
        return longestCorner;
    }
    // metodas, skirtas intervalo ilgiui gauti

    public double gautiIntervaloIlgis() {
        return intervaloIlgis;
    }

    public int[] gautiDimFigure() {
        return DimFigure;
    }

}
