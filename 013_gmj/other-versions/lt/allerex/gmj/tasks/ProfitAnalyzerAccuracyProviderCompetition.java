/*
 * Exposes the grid resolution of a competition profit domain as an editable property: get boxes
 * its iPrecision, and set writes it back, so the next calculateXY samples iPrecision+1 points per
 * parameter.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class ProfitAnalyzerAccuracyProviderCompetition extends SimplePropertyProvider
{
	public NashWienerDomainCompetition nwd;

	public ProfitAnalyzerAccuracyProviderCompetition(NashWienerDomainCompetition nwd)
	{
		super();
		this.nwd = nwd;
	}
	
	@Override
	  public Object get()
	  {
	    return new Integer(nwd.iPrecision);
	  }
	  
	  @Override
	  public void set (Object value)
	    throws InvalidPropertyException
	  {
		// A non-Integer value throws ClassCastException, and null throws NullPointerException when
		// unboxed.
		nwd.iPrecision = (Integer) value;
	  }
}
