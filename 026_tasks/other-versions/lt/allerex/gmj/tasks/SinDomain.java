/*
 * Sets the Sin task's box: three coordinates, each in [-2, 2], starting at the origin.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class SinDomain extends Domain {

    public String[] dimensions() {
        return dimensions;
    }

    SinDomain() {
        min[0] = -2;
        max[0] =  2;        
        min[1] = -2;
        max[1] =  2;        
        // The third coordinate gets bounds, but Sin.f never reads it.
        min[2] =  -2;
        max[2] =  2;        
        defaultPoint.x[0]=0;
        defaultPoint.x[1]=0;
        defaultPoint.x[2]=0;
    }

    static final String[] dimensions = {
        "X Sin Argument",  
        "Y Sin Argument",  
        "Dummy",
    };
}
