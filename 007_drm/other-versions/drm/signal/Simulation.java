/*
 * Declares one simulation state through its step and the successor states it produces.
 */
package drm.signal;

public interface Simulation{
  public Simulation[] simulate();
  public long getStep();
}
