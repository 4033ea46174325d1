/*
 * Node of a singly linked list chained through kitas, recording a box made by PloN with its corner
 * arrays, interval length, value at its centre and longest-side index. Two int flags carry its
 * state: veliavaGyvas is 1 while the box may still be chosen for division. veliavaDalinimui is set
 * to 1 when the box is chosen, after which PloN resets both flags to 0.
 */
package lt.allerex.gmj.methods;

class POintervalas
 {

   double[] pradzia;
   double[] pabaiga;
 
   private double intervaloIlgis;
 
   private double funkcijosReiksme;
   private int veliavaGyvas;
   private int veliavaDalinimui;
   int longestCorner; 
   POintervalas kitas;

   final PloN owner;
 
   POintervalas(PloN owner, double[] pradzia, double[] pabaiga, double intervaloIlgis, double funkcijosReiksme, int gyvas, int dalinimui,int corner)
   {
    this.owner = owner;
	this.pradzia = pradzia;
	this.pabaiga = pabaiga;
	this.intervaloIlgis = intervaloIlgis;
	this.funkcijosReiksme = funkcijosReiksme;
	veliavaGyvas = gyvas;
	veliavaDalinimui = dalinimui;
	longestCorner = corner;
   }
 
   public double[] gautiPradzia()            { return pradzia;}

   public double[] gautiPabaiga()            { return pabaiga;}

   public double gautiIntervaloIlgis()       { return intervaloIlgis;}

   public double gautiFunkcijosReiksme()     { return funkcijosReiksme;}
   
   public int gautiVeliavaGyvas()            { return veliavaGyvas;}

   public int gautiVeliavaDalinimui()        { return veliavaDalinimui;}
   
   public int gautiLongestCorner()           { return longestCorner;}
   
   public void keistiVeliavaGyvas(int x)     { veliavaGyvas=x;}
   
   public void keistiVeliavaDalinimui(int x)  { veliavaDalinimui=x;}
   }
