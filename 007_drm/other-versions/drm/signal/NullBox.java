package drm.signal;

/**
 * Passes input 0 through unchanged one step later, so it needs at least one input connector.
 */
public class NullBox extends AbstractBox {

/**
 * Null (Proxy, Dummy) Box.
 * Transparent signal passing through the box
 * can be used too as delay for simulation
 */
  protected void update() {
    // Copies the signal so the output does not share the input's object.
    Signal s = ((Connector)in.get(0)).getSignal().copy();
    s.setStep(step+1);
    setOutSignal(s);
  }

}
