package com.solsavan.ec;

/**
 * The individual of the population.
 */
public abstract class Individual
    implements Comparable {

  /** Current fitness value */
  private float fitness;

  /** Evaluation flag */
  private boolean evaluated;

  /**
   * Evolves the copy of the specified individual.
   *
   * @return New mutated individual
   */
  public abstract Individual mutate(Individual old);

  /**
   * Crosses itself with the specified individual.
   *
   * @param other The second individual
   *
   * @return Successor of both individuals
   */
  public abstract Individual cross(Individual other, Individual[] others);

  /**
   * Evaluates the individual.
   *
   * @return Individual's fitness
   */
  public abstract float evaluate();

  /**
   * Marks the current individual as unevaluated.
   * The next invocation of the fitness method
   * will enforce reevaluation of the current
   * specimen.
   */
  public void markAsUnevaluated() {
    evaluated = false;
  }

  /**
   * Returns individual's fitness.
   *
   * @return Fitness
   */
  public float getFitness() {
    // The fitness is computed once and cached until markAsUnevaluated() is called.
    if ( evaluated ) {
      return fitness;
    } else {
      evaluated = true;
      return fitness = evaluate();
    }
  }

  /**
   * Compares current individuals.
   *
   * @return -1 if current individual is better than
   * the second, 1 if worse and 0 if similar
   *
   * @param obj The second individual
   */
  public int compareTo(Object obj) {
    Individual second = (Individual) obj;
    // Higher fitness sorts first, so after sorting index 0 holds the best individual.
    return ( getFitness() > second.getFitness() ) ? -1 :
      ( getFitness() < second.getFitness() ) ? 1 : 0;
  }

}
