/*
 * Sets the search box for the 18-weight portfolio task: each coordinate ranges from 0 to 1 and
 * starts at 0. dimensions() returns one label per coordinate, in index order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** Investicinio portfelio uzdavinio sritis
*/
class PortfolioDomain extends Domain {


    public String[] dimensions() {
        return dimensions;
    }


    PortfolioDomain() {
       

    	// An all-zero default point sums to zero, so Portfolio.f returns 0 there before any
    	// weights are set.
    	for (int i = 0; i < 18; ++i) {
            min[i] = 0;
            max[i] = 1;
            defaultPoint.x[i] = 0;
        }
    }

    static final String[] dimensions = {

    	"Vilniaus Bankas, CD",
    	"Snoras Bankas, CD",
        "Hermis Bankas, CD",
        "Litimpeks Bankas, CD",
        "Ukio Bankas, CD",
        "Siauliu Bankas, CD",
        "Medicinos Bankas, CD",
        "State Bonds",
        
        "Vilniaus Bankas, Shares",
        "Hermis Bankas,  Shares",
        "LTB,   Shares",
        "LZUB,  Shares",
        "Siauliu Bankas,  Shares",
        "Snoras Bankas,  Shares",
        "Ukio Bankas,  Shares",
        "Rokiskio Suris, Shares",
		"Birzu AB, Shares",
		"Kalnapiliis, Shares"
        
        
       
    };
}
