/*
 * Computes a three-valued logical OR of every connected input and emits it one step after the
 * box's current step.
 */
package drm.signal.logic;

import drm.signal.AbstractBox;
import drm.signal.Connector;
import drm.signal.Signal;
import drm.signal.SimpleSignal;

import java.util.Iterator;

/**
 * Logic gate with "Or" function
 */
public class OrBox extends AbstractBox{

/**
 * Transform inputs signals according to logic gate function
 */
  public OrBox(){
    super();
  }
  protected void update(){
    LogicValue rez = new LogicValue(LogicValue.ZERO_SIGNAL);
    // Starts at ZERO and stops at the first ONE, and a missing signal counts as X; X holds unless
    // a later input is not ZERO, e.g. ZERO, X, ONE gives ONE, and no inputs give ZERO.
    for( Iterator it = in.iterator();
         it.hasNext() && rez.value!=LogicValue.ONE_SIGNAL;){
      Signal s = ((Connector)it.next()).getSignal();
      int val = LogicValue.X_SIGNAL;
      if( s != null ) val = ((LogicValue)s.getValue()).value;
      if( rez.value == LogicValue.ZERO_SIGNAL ){
        rez.value = val;
      } else {
        if( rez.value == LogicValue.X_SIGNAL &&
            val != LogicValue.ZERO_SIGNAL)
        rez.value = val;
      }
    }
    Signal s = new SimpleSignal(rez);
    s.setStep(step+1);
    setOutSignal(s);
  }
}
