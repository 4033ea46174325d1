package com.solsavan.ann;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple artificial neuron. Neuron is connected
 * to many input neurons. Each connection has
 * weight.
 */
public class Neuron {

  /**
   * Connection of neuron.
   */
  public static class Connection {

    /** Connection weight */
    private float weight;

    /** Input neuron */
    private Neuron neuron;

    /**
     * Constructor.
     *
     * @param w Weight
     * @param n Input neuron
     */
    public Connection(float w, Neuron n) {
      weight = w;
      neuron = n;
    }

    /**
     * Returns neuron weight.
     *
     * @return The weight
     */
    public float getWeight() {
      return weight;
    }

    /**
     * Sets neuron weight.
     *
     * @param w New weight
     */
    public void setWeight(float w) {
      weight = w;
    }

    /**
     * Returns input neuron.
     *
     * @return Input neuron
     */
    public Neuron getNeuron() {
      return neuron;
    }

    /**
     * Sets input neuorn.
     *
     * @param n New neuron
     */
    public void setNeuron(Neuron n) {
      neuron = n;
    }
  }

  /** Input connections */
  private List inputConnections = new ArrayList();

  /** Evaluation flag */
  private boolean evaluated;

  /** Neuron's value */
  protected float value;

  /**
   * Connects neuron to another neuron.
   *
   * @param weight Weight of connection
   * @param n Input neuron
   */
  public void connect(float weight, Neuron n) {
    inputConnections.add(new Connection(weight, n));
  }

  /**
   * Returns all input connections.
   *
   * @return Connections
   */
  public List getConnections() {
    return inputConnections;
  }

  /**
   * Resets the neuron for reevaluation
   * of the whole network.
   */
  public void reset() {
    // Stops at neurons already reset, so shared inputs in a layered network are visited only once
    // per pass.
    if ( evaluated ) {
      evaluated = false;
      for ( int i=0; i < inputConnections.size(); i++ ) {
        ( (Connection) inputConnections.get(i) ).getNeuron().reset();
      }
    }
  }

  /**
   * This function evaluates the output
   * of the neuron. In general, output can
   * be moodified by application of function.
   * This method must be overriden by particular
   * neurons to allow function evaluation.
   *
   * @param v The input value
   */
  public float function(float v) {
    return v;
  }

  /**
   * Recursively evaluates the neuron.
   * Takes all input connections, multiplies
   * weight and input neuron's value. Then
   * applays function to compute neuron's
   * output.
   *
   * @return The output value
   */
  public float evaluate() {

    // Caches the value so a neuron feeding many others is computed once per evaluation; reset()
    // must run before the next input.
    if ( evaluated ) {
      return value;
    }
    
    value = 0;
    // Weighted sum, e.g. weights 0.5 and -1 on inputs 2 and 1 give 0.5*2 - 1*1 = 0.
    for ( int i=0; i < inputConnections.size(); i++ ) {
      Connection conn = (Connection) inputConnections.get(i);
      value += conn.getWeight() * conn.getNeuron().evaluate();
    }

    // Set before applying function, while value still holds the raw sum; it is replaced on the
    // next line, so the cache holds the activated output.
    evaluated = true;
    value = function(value);
    return value;
  }
}
