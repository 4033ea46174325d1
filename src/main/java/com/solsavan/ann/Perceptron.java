/*
 * Builds a layered, fully connected network: inputSize InputNeurons, then one layer per layerSizes
 * entry, each neuron created from the matching layerClasses entry, with the last layer serving as
 * the outputs ANN.evaluate reads.
 */
package com.solsavan.ann;

import java.util.ArrayList;
import java.util.List;

/**
 * Generalized perceptron.
 */
public class Perceptron extends ANN {

  /**
   * Constructor.
   *
   * @param inputSize Number of input neurons
   * @param layerSizes Layer sizes
   * @param layerClasses Layer classes
   */
  public Perceptron(int inputSize, int[] layerSizes, Class[] layerClasses) {
    // layerSizes needs at least one entry, else reading its last element throws.
    super(new ArrayList(inputSize),
          new ArrayList(layerSizes[layerSizes.length-1]));

    for ( int i=0; i < inputSize; i++ ) {
      getInputNeurons().add(new InputNeuron());
    }

    List prevLayer = getInputNeurons();

    for ( int layer=0; layer < layerSizes.length; layer++ ) {
      // Hidden layers live only in local lists, reachable afterwards just through neuron
      // connections.
      List currLayer = ( layer == (layerSizes.length-1) ) ?
        getOutputNeurons() : new ArrayList();

      for ( int i=0; i < layerSizes[layer]; i++ ) {
        try {
          currLayer.add(layerClasses[layer].newInstance());
        } catch (Exception e) {
          // A failed neuron is logged and skipped, leaving that layer smaller.
          System.err.println("Can not create neuron using class '"
            + layerClasses[layer].getName() + "': " + e.getMessage());
          e.printStackTrace(System.err);
        }
      }

      connectLayers(prevLayer, currLayer);

      prevLayer = currLayer;
    }
  }

  /**
   * Connects specified layers.
   *
   * @param prevLayer Previous layer
   * @param currLayer Current layer
   */
  private void connectLayers(final List prevLayer, final List currLayer) {
    for ( int i=0; i < currLayer.size(); i++ ) {
      // Math.random() is in [0,1), so each weight lies in [-0.5, 0.5); e.g. 0.8 gives 0.3.
      for ( int j=0; j < prevLayer.size(); j++ ) {
        ( (Neuron) currLayer.get(i) ).
          connect((float) ( Math.random() - 0.5 ),
          (Neuron) prevLayer.get(j));
      }
    }
  }
}
