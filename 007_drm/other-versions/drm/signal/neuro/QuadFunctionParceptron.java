package drm.signal.neuro;

/**
 * Squares the mean input, e.g. sum 3 over 2 inputs gives 2.25.
 */
public class QuadFunctionParceptron extends AbstractNeuroBox {

/**
 * Quad function perceptron transformation
*/

  protected double function(double sum ){
    // f(x)=(x/inCount)^2
    double r = sum / in.size();
    return( r * r );
  }
}
