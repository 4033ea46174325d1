/*
 * Point subtype whose only member is a constructor passing its domain to Point's constructor.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

/**
 * Specifies Plo Point
 */
public class PloPoint extends Point {

    public PloPoint(Domain d) {
        super(d);
    }

}
