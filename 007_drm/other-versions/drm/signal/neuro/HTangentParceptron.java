package drm.signal.neuro;

/**
 * Hyperbolic tangent; output lies between -1 and 1.
 */
public class HTangentParceptron extends AbstractNeuroBox {

/**
 * HyperTangential transformation perceptron box
 */
  protected double function(double sum ){
    // f(x)=(e^x - e^(-x))/(e^x + e^(-x))
    double a = Math.exp(sum);
    double b = Math.exp(-sum);
    // For large |sum| both exponentials can overflow to infinity, giving NaN.
    return((a - b)/(a + b));
  }
}
