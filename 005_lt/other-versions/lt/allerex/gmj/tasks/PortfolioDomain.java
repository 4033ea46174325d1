/*
 * Search domain for Portfolio: four labelled coordinates, each bounded to [0,1], with the default
 * point at the origin, where f returns 0.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class PortfolioDomain extends Domain {
 static final String[] dimensions = {
  "Lauritos Bankas",
  "Masina",
  "Butas",
  "Sodyba"
 };
public String[] dimensions() {
 return dimensions;
}
PortfolioDomain() {
 min[0]=min[1]=min[2]=min[3]=0;
 max[0]=max[1]=max[2]=max[3]=1;
 defaultPoint.x[0]=0;
 defaultPoint.x[1]=0;
 defaultPoint.x[2]=0;
 defaultPoint.x[3]=0;
}
}
