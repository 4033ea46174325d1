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
    // For large |sum| one exponential overflows to infinity, where the output is the sign of sum.
    if (Double.isInfinite(a) || Double.isInfinite(b)) return Math.signum(sum);
    return((a - b)/(a + b));
  }
}
