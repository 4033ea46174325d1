/*
 * Holds two profit values as a plain pair of public fields.
 */
package lt.allerex.gmj.tasks;

public class LogAll
{
	public double profit1;
	public double profit2;

	public LogAll(double profit1, double profit2)
	{
		this.profit1 = profit1;
		this.profit2 = profit2;
	}
}
