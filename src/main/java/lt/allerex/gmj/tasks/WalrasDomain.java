/*
 * Search domain for an eight-variable model of two servers, where each coordinate has a labelled
 * meaning. Every coordinate runs from 0 to 12, except the service charges y1 and y2, which reach
 * 36.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class WalrasDomain extends Domain {
	static final String[] dimensions = {
	  "x11 (first server resource used by first server)",
	  "y1 (charge for first server services)",
	  "p1 (charge for first server resource)",
	  "x22 (second server resource used by second server)",
	  "y2 (charge for second server services)",
	  "p2 (charge for second server resource)",
	  "x12 (second server resource used by first server)",
	  "x21 (first server resource used by second server)"
	};
	public String[] dimensions() {
		return dimensions;
	}

	WalrasDomain() {
    min[0] = 0; max[0] = 12;
    min[1] = 0; max[1] = 36;
    min[2] = 0; max[2] = 12;
    min[3] = 0; max[3] = 12;
    min[4] = 0; max[4] = 36;
    min[5] = 0; max[5] = 12;
    min[6] = 0; max[6] = 12;
    min[7] = 0; max[7] = 12;

    // The default point is the midpoint of each range: (0+36)/2 = 18 for y1 and y2, and 6 for the
    // other six coordinates.
    defaultPoint.x[0] = (min[0] + max[0]) / 2;
    defaultPoint.x[1] = (min[1] + max[1]) / 2;
    defaultPoint.x[2] = (min[2] + max[2]) / 2;
    defaultPoint.x[3] = (min[3] + max[3]) / 2;
    defaultPoint.x[4] = (min[4] + max[4]) / 2;
    defaultPoint.x[5] = (min[5] + max[5]) / 2;
    defaultPoint.x[6] = (min[6] + max[6]) / 2;
    defaultPoint.x[7] = (min[7] + max[7]) / 2;
	}
}
