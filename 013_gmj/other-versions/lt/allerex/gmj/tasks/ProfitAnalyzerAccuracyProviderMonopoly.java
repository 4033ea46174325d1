/*
 * Exposes the iPrecision of any ANashWienerDomain as an editable property, which is the number of
 * steps each swept parameter's range is split into.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class ProfitAnalyzerAccuracyProviderMonopoly extends SimplePropertyProvider
{
	public ANashWienerDomain nwd;

	public ProfitAnalyzerAccuracyProviderMonopoly(ANashWienerDomain nwd)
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
		// Fields bind to the declared type, so this writes ANashWienerDomain's iPrecision, not the
		// field of that name declared in NashWienerDomainMonopolyAndCompetition.
		nwd.iPrecision = (Integer) value;
	  }
}
