/*
 * Declares a signal as a value plus a step counter starting at MIN_STEP, with comparison and
 * copying.
 */
package drm.signal;

public interface Signal {
  public final long MIN_STEP = 0L;
  public void setValue(Object obj);
  public Object getValue();
  public void setStep(long s);
  public long getStep();
  public long incStep();
  public boolean equals(Signal sign);
  public Signal copy();
}
