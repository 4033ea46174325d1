/*
 * Runs simulations forward to a step limit, using the caller's vector as a work queue that is
 * empty on return.
 */
package drm.signal;

import java.util.Vector;

public class Processor {

/**
 *  Simuliation processor generate next step simulations
 */
  public Vector proccess(Vector sim, long tillStep) {
    Vector out = new Vector();
    while( sim.size() > 0 ) {
      Simulation s = (Simulation)sim.remove(0);
      // Below tillStep a simulation is replaced by its successors at the end of the queue; at or
      // past it, the simulation goes to the result unchanged.
      if( s.getStep() < tillStep ) {
        Simulation[] st = s.simulate();
        for( int i=0; i < st.length; i++ ) {
          sim.add(st[i]);
        }
      } else {
        out.add(s);
      }
    }
    return out;
  }

}
