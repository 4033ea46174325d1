/*
 * Search space for Portfolio: 18 weights, each from 0 to 1, in the same order as the asset indices
 * in Portfolio. Dimensions 8 to 17 pair with the share factors a[8] to a[17], and dimensions 0 to
 * 7 are the assets with fixed factors.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class PortfolioDomain extends Domain {

  static final String [] dimensions = {
	  "Vilniaus Bankas, CD","Snoras Bankas, CD", "Hermis Bankas, CD","Litimpeks Bankas, CD", "Ukio Bankas, CD",
	  "Siauliu Bankas, CD" , "Medicinos Bankas, CD", "State Bonds", "Vilniaus Bankas, Shares", "Hermis Bankas,  Shares",
	  "LTB,   Shares", "LZUB,  Shares", "Siauliu Bankas,  Shares","Snoras Bankas,  Shares","Ukio Bankas,  Shares"
	  ,"Rokiskio Suris, Shares", "Birzu AB, Shares", "Kalnapiliis, Shares"
	  
  };

  public String[] dimensions() {
    return dimensions;
  }

  PortfolioDomain() {
    super();
    min[0] =min[1] =min[2] =min[3] =min[4] =min[5] =min[6] =min[7] =min[8] =min[9] =min[10] = min[11] = min[12] =min[13] =min[14] =min[15] = min[16] = min[17] = 0;
    max[0] =max[1] =max[2] =max[3] =max[4] =max[5] =max[6] =max[7] =max[8] =max[9] =max[10] =max[11] =max[12] =max[13] =max[14] =max[15] =max[16]  =max[17] = 1;
    // All weights start at 0, and f returns 0 for a point whose weights sum to zero.
    defaultPoint.x[0] =defaultPoint.x[1] =defaultPoint.x[2] =defaultPoint.x[3] =defaultPoint.x[4] =defaultPoint.x[5] =defaultPoint.x[6] =defaultPoint.x[7] =defaultPoint.x[8] =defaultPoint.x[9] =defaultPoint.x[10] =defaultPoint.x[11] =defaultPoint.x[12] =defaultPoint.x[13] =defaultPoint.x[14] =defaultPoint.x[15] =defaultPoint.x[16] =defaultPoint.x[17] = 0;
  }


}
