/*
 * Inverts one logical input and emits the result one step after the box's current step.
 */
package drm.signal.logic;

import drm.signal.AbstractBox;
import drm.signal.Connector;
import drm.signal.Signal;
import drm.signal.SimpleSignal;

/**
 * Logic gate for "Not" function
 */
public class NotBox extends AbstractBox{

/**
 * Make logic NOT signal transformation
 */

  public NotBox(){
    super();
  }
  protected void update(){
    // Only the first input connector is read, and a missing signal counts as X.
    Signal s = ((Connector)in.get(0)).getSignal();
    int val = LogicValue.X_SIGNAL;
    if( s != null ) val = ((LogicValue)s.getValue()).value;
    // ONE and ZERO swap, and any other value, including X and NO_SIGNAL, yields X.
    LogicValue rez = new LogicValue(LogicValue.X_SIGNAL);
    if( val == LogicValue.ONE_SIGNAL ) {
      rez.value = LogicValue.ZERO_SIGNAL;
    }
    else
    if( val == LogicValue.ZERO_SIGNAL ) {
      rez.value = LogicValue.ONE_SIGNAL;
    }
    s = new SimpleSignal(rez);
    s.setStep(step+1);
    setOutSignal(s);
  }
}
