/*
 * Node of a singly linked list chained through kitas. It holds a box given by two corner arrays, a
 * stored function value, an interval length and the index of its longest side; a negative corner
 * index tells PloN to compute length and side itself.
 */
package lt.allerex.gmj.methods;

class FJAtyrimui 
 {
   double[] pradzia;
   double[] pabaiga;
 
   private double reiksme;
 
   double intervaloIlgis;
   int longestCorner;
   FJAtyrimui kitas;

   final PloN owner;
 
   FJAtyrimui(PloN owner, double[] pradzia, double[] pabaiga, double reiksme, double intervaloIlgis, int corner)
   {
    this.owner = owner;
	this.pradzia = pradzia;
	this.pabaiga = pabaiga;
	this.reiksme = reiksme;
	this.intervaloIlgis = intervaloIlgis;
	longestCorner = corner;
   }

   public double[] gautiPradzia()            { return pradzia;}

   public double[] gautiPabaiga()            { return pabaiga;}

   public double gautiReiksme()              { return reiksme;}

   public int gautiLongestCorner()           { return longestCorner;}

   public double gautiIntervaloIlgis()       { return intervaloIlgis;}
   }
