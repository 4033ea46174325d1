/*
 * Describes the cards search space: setN names dimensions "Card 1" to "Card n" and sets their
 * bounds and defaults to 0. If setN never ran, dimensions returns 40 nulls.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.propertySheet.PropertyManager;

class CardsDomain extends Domain {

	String[] dimensions;

	public String[] dimensions() {
		if (dimensions == null) return new String[40];
		else return dimensions;
	}

	public void customize(PropertyManager manager) {

	}

	public CardsDomain() {
	}

	public CardsDomain(int n) {
		setN(n);
	}

	public void setN(int n) {
		dimensions = new String[n];
		for (int i=0; i<n; i++) {
			dimensions[i] = "Card "+(i+1); // numbering starts from 1 (not 0)
			min[i] = 0;
			max[i] = 0;
			defaultPoint.x[i] = 0;
		}
	}

}
