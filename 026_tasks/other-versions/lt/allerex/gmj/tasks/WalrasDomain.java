package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** Walraso pusiausvyros uzdavinio sritis
 */

class WalrasDomain extends Domain {


    public String[] dimensions() {
        return dimensions;
    }

    /**
     * Charges y1 and y2 range up to 36, three times the resource and price bounds.
     */
    WalrasDomain() {
        min[0]= 0;max[0]=12;//x11 (first server resource used by first server)
        min[1]= 0;max[1]=36;//y1  (charge for first server services)
        min[2]= 0;max[2]=12;//p1  (charge for first server resource)
        min[3]= 0;max[3]=12;//x22 (second server resource used by second server)
        min[4]= 0;max[4]=36;//y2  (charge for second server services)
        min[5]= 0;max[5]=12;//p2  (charge for second server resource)
        min[6]= 0;max[6]=12;//x12 (second server resource used by first server)
        min[7]= 0;max[7]=12;//x21 (first server resource used by second server)

        // Default is the midpoint of each range, giving 6,18,6,6,18,6,6,6. The bounds must be set
        // before these lines.
        defaultPoint.x[0]= (min[0]+max[0])/2;
        defaultPoint.x[1]= (min[1]+max[1])/2;
        defaultPoint.x[2]= (min[2]+max[2])/2;
        defaultPoint.x[3]= (min[3]+max[3])/2;
        defaultPoint.x[4]= (min[4]+max[4])/2;
        defaultPoint.x[5]= (min[5]+max[5])/2;
        defaultPoint.x[6]= (min[6]+max[6])/2;
        defaultPoint.x[7]= (min[7]+max[7])/2;             
    }

    /**
     * Order must match the min and max indices above.
     */
    static final String[] dimensions = {
        "x11 (first server resource used by first server)",
        "y1 (charge for first server services)",
        "p1 (charge for first server resource)",
        "x22 (second server resource used by second server)",
        "y2 (charge for second server services)",
        "p2 (charge for second server resource)",
        "x12 (second server resource used by first server)",
        "x21 (first server resource used by second server)",
    };
}
