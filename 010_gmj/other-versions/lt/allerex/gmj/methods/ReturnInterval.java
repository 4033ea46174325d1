/*
 * Finds which coordinate of a box, given by lower and upper bound arrays, has the largest third of
 * its width, and keeps that third and its index for the two getters. The one-array constructor
 * only stores a point for printPoint.
 */
package lt.allerex.gmj.methods;

public class ReturnInterval {
	//Used for keeping an interval's length and corner
    private double ilength;
    private int icorner;

	private double [] ix_LbRI;
	private double [] ix_UbRI;
	private double [] ix_pointRI;
	
	ReturnInterval(double [] ix_point)
	{
		this.ix_pointRI = ix_point;
	}
	
	ReturnInterval(double [] ix_Lb, double [] ix_Ub)
	{
		this.ix_LbRI = ix_Lb;
		this.ix_UbRI = ix_Ub;
		
		double ix_L,ix_U,l = 0.0,u = 0.0;
		
		for(int i=0; i<ix_Lb.length; i++)
		{
			ix_L = ix_Lb[i];
			ix_U = ix_Ub[i];

			// Both branches give |U - L| / 3. For example, L = -3 and U = 6 have a negative
			// product, so l = (6 + 3) / 3 = 3. If every width is zero, ilength and icorner stay 0.
			if(ix_L*ix_U >=0)
			{
				l = (Math.abs(Math.abs(ix_U) - Math.abs(ix_L)))/3;
			}
			else
			{
				l = (Math.abs(Math.abs(ix_U) + Math.abs(ix_L)))/3;
			}
			
			// u is the widest side so far; of equal sides the first is kept.
			if(l>u)
			{
				ilength = l;
				icorner = i;
				u = l;
			}
		}
	}
	
	public int returnICorner()
	{
		return icorner;
	}
	
	public double returnILength()
	{
		return ilength;
	}
	
	/**
	 * Needs the two-array constructor; the arrays are null otherwise.
	 */
	public void printElements()
	{
		for(int i=0; i<ix_LbRI.length; i++)
		{
			System.out.print(i+"==> "+ix_LbRI[i]+"\n");
			System.out.print("   "+"==> "+ix_UbRI[i]+"\n");
		}
	}
	
	public void printPoint()
	{
		System.out.print("POINT LENGTH ==> "+ix_pointRI.length+"\n");
		for(int i=0; i<ix_pointRI.length; i++)
		{
			System.out.print(i+"          ==> "+ix_pointRI[i]+"\n");
		}
	}
}
