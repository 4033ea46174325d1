/*
 * Declares a box's signal access: the output signal is set, while input signals are read by index,
 * all at once, or as bare values.
 */
package drm.signal;

public interface BoxSignal {

/**
 * Interface for Signal management for Box
 */
  public void setOutSignal(Signal signal);
  public Signal getInSignal(int index) throws ArrayIndexOutOfBoundsException;
  public Signal[] getInSignals();
  public Object getInValue(int index) throws ArrayIndexOutOfBoundsException;

}
