/*
 * Computes a three-valued logical AND of every connected input and emits it one step after the
 * box's current step.
 */
package drm.signal.logic;

import drm.signal.AbstractBox;
import drm.signal.Connector;
import drm.signal.Signal;
import drm.signal.SimpleSignal;

import java.util.Iterator;

/**
 * Logic Gate with logic "And" function
 */
public class AndBox extends AbstractBox{

/**
 * Transform inputs signals according to logic gate function
 */
  public AndBox(){
    super();
  }
  protected void update(){
    LogicValue rez = new LogicValue(LogicValue.ONE_SIGNAL);
    // Starts at ONE and stops scanning once the result is ZERO, and a missing signal counts as X;
    // X holds unless a later input is not ONE, e.g. ONE, X, ZERO gives ZERO, and no inputs give
    // ONE.
    for( Iterator it = in.iterator();
         it.hasNext() && rez.value!=LogicValue.ZERO_SIGNAL;){
      Signal s = ((Connector)it.next()).getSignal();
      int val = LogicValue.X_SIGNAL;
      if( s != null ) val = ((LogicValue)s.getValue()).value;
      if( rez.value == LogicValue.ONE_SIGNAL ){
        rez.value = val;
      } else {
        if( rez.value == LogicValue.X_SIGNAL &&
            val != LogicValue.ONE_SIGNAL)
        rez.value = val;
      }
    }
    Signal s = new SimpleSignal(rez);
    s.setStep(step+1);
    setOutSignal(s);
  }

}
