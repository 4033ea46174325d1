package drm.signal.neuro;

/**
 * Logistic sigmoid; output lies between 0 and 1, with 0.5 at sum 0.
 */
public class ExponentialParceptron extends AbstractNeuroBox {

/**
 * Exponential transformation perceptron
*/

  protected double function(double sum ){
    // f(x)=1/(1+ e^(-x))
    return( 1 / ( 1 + Math.exp(-sum) ));
  }
}
