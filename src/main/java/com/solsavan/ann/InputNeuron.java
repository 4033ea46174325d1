package com.solsavan.ann;

/**
 * Simple input neuron.
 */
public class InputNeuron extends Neuron {

  /**
   * Sets input to the neuron.
   *
   * @param in Neuron input
   */
  public void setInput(float in) {
    // Input neurons have no connections, so evaluate() returns this value directly.
    value = in;
  }

  /** (non-Javadoc)
   * @see com.solsavan.ann.Neuron#evaluate()
   */
  public float evaluate() {
    return value;
  }
}
