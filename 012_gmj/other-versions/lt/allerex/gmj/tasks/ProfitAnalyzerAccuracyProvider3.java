/*
 * Exposes NashWienerDomain3.iPrecision as a property, which sets the per-parameter sample count
 * (iPrecision+1) that calculateXY uses on its next call.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.propertySheet.InvalidPropertyException;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

class ProfitAnalyzerAccuracyProvider3 extends SimplePropertyProvider {

	public NashWienerDomain3 nwd;

	public ProfitAnalyzerAccuracyProvider3(NashWienerDomain3 nwd) {
		this.nwd = nwd;
	}

	public Object get() {
		return new Integer(nwd.iPrecision);
	}

	public void set(Object newValue) throws InvalidPropertyException {
		nwd.iPrecision = (Integer) newValue;
	}
}
