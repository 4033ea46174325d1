package drm.signal.neuro;

/**
 * Step output: 1 only when sum is strictly above threshold, so a sum equal to threshold gives 0.
 */
public class SimpleParceptron extends AbstractNeuroBox {

  public double threshold = 0.5D;

/**
 * Simple binary threashold (0.5 by default) perceptron
*/

  protected double function(double  sum ){
    if( sum > threshold ) return 1; 
    return 0;
  }
}
