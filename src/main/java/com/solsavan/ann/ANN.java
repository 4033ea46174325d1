package com.solsavan.ann;

import java.util.List;

/**
 * The basic artificial neural network.
 */
public class ANN {

  /** Input neurons */
  private List inputNeurons;

  /** Output neurons */
  private List outputNeurons;

  /** Output */
  private float[] output;

  /**
   * Constructor.
   *
   * @param in Input neurons
   * @param out Output neurons
   */
  public ANN(List in, List out) {
    inputNeurons = in;
    outputNeurons = out;
  }

  /**
   * Returns input neurons.
   *
   * @return Input neurons
   */
  public List getInputNeurons() {
    return inputNeurons;
  }

  /**
   * Returns output neurons.
   *
   * @return Output neurons
   */
  public List getOutputNeurons() {
    return outputNeurons;
  }

  /**
   * Evaluates the neural network.
   *
   * @param in Input data
   *
   * @return Output data
   */
  public float[] evaluate(float[] in) {
    // The output array is allocated once and reused; callers that keep the returned array see it
    // overwritten by the next call.
    if ( output == null ) {
      output = new float[outputNeurons.size()];
    }
    
    // Resets from the outputs backwards through the network so cached values from the previous
    // input are dropped before new inputs are set.
    for ( int i=0; i < output.length; i++ ) {
      ( (Neuron) getOutputNeurons().get(i) ).reset();
    }
    
    // Assumes in.length does not exceed the number of input neurons.
    for ( int i=0; i < in.length; i++ ) {
      ( (InputNeuron) getInputNeurons().get(i) ).setInput(in[i]);
    }
    
    for ( int i=0; i < output.length; i++ ) {
      output[i] = ( (Neuron) getOutputNeurons().get(i) ).evaluate();
    }
    
    return output;
  }
}
