/*
 * Holds a box's bounds, a point, or a list of side indexes, depending on the constructor used. The
 * bounds constructors pick, among the listed sides, the widest one and report its index and one
 * third of its width, which the caller uses to cut the box into three. A helper returns the side
 * list with one position removed, and the print methods write whichever arrays were set.
 */
package lt.allerex.gmj.methods;

public class ReturnInterval {
     private double ilength;
     private int icorner;
     private double ix_LbRI[];
     private double ix_UbRI[];
     private double ix_pointRI[];
     private int intervalFigureDim[];


     /**
      * Only sets the point; the widest-side fields keep their zero defaults.
      */
     ReturnInterval(double[] ix_point) {
        ix_pointRI = ix_point;
    }

     /**
      * Only sets the side list, for removeArrayElement and printPointI.
      */
     ReturnInterval(int[] ix_point) {
        intervalFigureDim = ix_point;
    }

     /**
      * Every side is free to cut.
      */
     ReturnInterval(double[] ix_Lb, double[] ix_Ub) {
        this(ix_Lb, ix_Ub, allSides(ix_Lb.length));
    }

     /**
      * Returns {0, 1, ..., n-1}; n = 0 gives an empty array.
      */
     private static int[] allSides(int n) {
        int[] sides = new int[n];
        for (int i = 0; i < n; i++) sides[i] = i;
        return sides;
    }

     /**
      * Stores the bounds and scans only the sides listed in iFigureDim; if none is listed or all
      * have zero width, icorner and ilength stay 0.
      */
     ReturnInterval(double[] ix_Lb, double[] ix_Ub, int[] iFigureDim) {
        ix_LbRI = ix_Lb;
        ix_UbRI = ix_Ub;
        double l = 0d;
        double u = 0d;
        double ix_L = 0.0d;
        double ix_L2 = 0.0d;

       

        for (int i = 0; i < ix_Lb.length; i++) {

            boolean exists = false;
            for (int ii = 0; ii < iFigureDim.length; ii++) {
                if (iFigureDim[ii] == i) {
                    exists = true;
                }

            }

            if (exists == true) {
                ix_L = ix_Lb[i];
                ix_L2 = ix_Ub[i];
                // Both branches yield |upper - lower| / 3. Example: lower -1, upper 2 have
                // opposite signs, (2 + 1) / 3 = 1; lower -5, upper -2 give |2 - 5| / 3 = 1.
                if (ix_L * ix_L2 >= 0) {
                    l = Math.abs(Math.abs(ix_L2) - Math.abs(ix_L)) / 3.0d;
                } else {
                    l = Math.abs(Math.abs(ix_L2) + Math.abs(ix_L)) / 3.0d;
                }
                // u is the widest side so far; of equal sides the first is kept.
                if (l > u) 
                {
                    ilength = l;                
                    icorner = i;                                       
                    u = l;
                }
            }
                    
        }

    }

    public int returnICorner() {
        return icorner;
    }

    public double returnILength() {
        return ilength;
    }

    /**
     * n must be a valid position in the side list, or the copy runs past the shorter array.
     * Example: {0,2,3} with n = 1 gives {0,3}.
     */
    public int[] removeArrayElement(int n){
        int[] newarray = new int[intervalFigureDim.length-1];

        for(int i=0; i<intervalFigureDim.length; i++)
        {
            if(i<n)
                newarray[i]=intervalFigureDim[i];

            if(i>n)
                newarray[i-1]=intervalFigureDim[i];

        }
        return newarray;
    }

    /**
     * Needs the bounds constructor; prints one row per dimension.
     */
    public void printElements() {
        for (int i = 0; i < ix_LbRI.length; i++) {
            System.out.print( i + "==> " + ix_LbRI[i]);
            System.out.print("==>" + ix_UbRI[i] );
            System.out.println();
        }
        System.out.println();
    }

    public void printPoint() {
        System.out.print( "POINT LENGTH ==> "+ ix_pointRI.length + "\n");
        for (int i = 0; i < ix_pointRI.length; i++) {
            System.out.print( "="+ i + "==>" + ix_pointRI[i]);
            }
        System.out.println();
    }

    public void printPointI() {
        System.out.print( "POINT LENGTH ==> "+ intervalFigureDim.length + "\n");
        for (int i = 0; i < intervalFigureDim.length; i++) {
            System.out.print( "="+ i + "==>" + intervalFigureDim[i]);
        }
        System.out.println();
    }
}
