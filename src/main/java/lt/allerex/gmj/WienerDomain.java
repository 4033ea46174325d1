package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Domain holding dimension values and function values for each dimension.
 */
public abstract class WienerDomain implements Customizable
{
	/**
	 * Sized by dimensions() before subclass constructors run; the inner arrays stay null until
	 * setXY.
	 */
	public double X[][] = new double [dimensions().length][];
	public double Y[][] = new double [dimensions().length][];
	
	
	/**
	 * @return dimension names (strings)
	 */
	abstract public String[] dimensions();

	/**
	 * @param X dimension values
	 * @param Y function values
	 */
	public void setXY (double X[][], double Y[][]) {
		// Keeps the caller's arrays by reference, so later changes to them show through getX and
		// getY.
		this.X = X;
		this.Y = Y;
	}
	
	/**
	 * @return X dimension values
	 */
	public double[][] getX() {
		return X;
	}
	
	/**
	 * @return Y function values
	 */
	public double[][] getY() {
		return Y;
	}
	
	/**
	 * Customize WienerDomain parametres
	 * @param mgr instance needs to-be added to
	 */
	public void customize(PropertyManager mgr)
	{
	}
}
