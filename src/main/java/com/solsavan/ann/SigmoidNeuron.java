package com.solsavan.ann;

/**
 * Simple sigmoid neuron.
 */
public class SigmoidNeuron extends Neuron {

  /** (non-Javadoc)
   * @see com.solsavan.ann.Neuron#function(float)
   */
  public float function(float in) {
    // Logistic function; 0 gives 0.5, and large positive or negative sums approach 1 or 0.
    return (float) ( 1 / ( 1 + Math.exp(-in) ) );
  }
}
