package drm.signal.neuro;

/**
 * Analog value compared within a tolerance.
 */
public class NeuroValue {
  public double value = 0;

/**
 * Contain neuro value with sensitivity epsilon
 * for analog signal only (by default)
*/
  public static double epsilon = 0.001;

  public NeuroValue(){
    super();
  }
  public NeuroValue(double value){
    this.value = value;
  }
  /**
   * Equal when values differ by at most epsilon, e.g. 0.5 and 0.5009; casts without a type check.
   */
  public boolean equals(Object value){
    return( Math.abs(((NeuroValue)value).value - this.value) <=
      NeuroValue.epsilon );
  }
  public String toString(){
    return( String.valueOf(value) + "[" +
      String.valueOf(NeuroValue.epsilon) + "]");
  }
}
