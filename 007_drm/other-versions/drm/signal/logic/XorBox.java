/*
 * Computes the parity of all connected inputs and emits it one step later, giving X as soon as any
 * input is unknown.
 */
package drm.signal.logic;

import drm.signal.AbstractBox;
import drm.signal.Connector;
import drm.signal.Signal;
import drm.signal.SimpleSignal;

import java.util.Iterator;

/**
 * Logic gate with simple XOR function
 */
public class XorBox extends AbstractBox {
  public XorBox(){
    super();
  }
  protected void update(){
    LogicValue rez = new LogicValue(LogicValue.ZERO_SIGNAL);
    // Starts at ZERO and flips on each ONE, e.g. ONE, ONE, ONE gives ONE; an X or a missing signal
    // sets X and ends the scan, and other values leave the result unchanged.
    for( Iterator it = in.iterator();
         it.hasNext() && rez.value!=LogicValue.X_SIGNAL;){
      Signal s = ((Connector)it.next()).getSignal();
      int val = LogicValue.X_SIGNAL;
      if( s != null ) val = ((LogicValue)s.getValue()).value;
      if( val == LogicValue.X_SIGNAL ) {
        rez.value = LogicValue.X_SIGNAL;
      } else {
        if( val == LogicValue.ONE_SIGNAL) {
          if( rez.value == LogicValue.ONE_SIGNAL ) {
            rez.value = LogicValue.ZERO_SIGNAL;
          } else {
            if( rez.value == LogicValue.ZERO_SIGNAL)
            rez.value = LogicValue.ONE_SIGNAL;
          }
        }
      }
    }
    Signal s = new SimpleSignal(rez);
    s.setStep(step+1);
    setOutSignal(s);
  }
}
