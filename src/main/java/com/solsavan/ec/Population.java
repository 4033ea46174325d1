package com.solsavan.ec;

import java.util.Arrays;
import java.util.Random;

/**
 * The population to be evolved. Contains
 * the fixed number of individuals.
 */
public class Population {

  /** Population individuals */
  private Individual[] individuals;

  /** Individual class */
  private Class individualClass;

  /** Random function */
  private Random random = new Random();

  /**
   * Constructor.
   *
   * @param size Population size
   * @param clazz Individual class
   */
  public Population(int size, Class clazz) {
    individuals = new Individual[size];
    individualClass = clazz;
    for ( int i=0; i < size; i++ ) {
      // A class that cannot be created leaves null entries, which makes the later sort fail.
      individuals[i] = newIndividual();
    }
  }

  /**
   * Creates new individual.
   *
   * @return The specimen
   */
  private Individual newIndividual() {
    try {
      return (Individual) individualClass.newInstance();
    } catch (Exception e) {
      System.err.println("Can not create individual using class '"
          + individualClass.getName() + "': " + e.getMessage());
      e.printStackTrace(System.err);
      // Returns null after logging, so the caller must cope with a missing individual.
      return null;
    }
  }

  /**
   * Evolves the whole population. During
   * evolution, generated new individuals replace
   * the old ones. A simple cross and mutate operator
   * is used.
   *
   * @param generations Number of generations
   * @param parentCount Number of parents used in a selection
   * @param unevaluated Number of best individuals kept and reevaluated
   * @param child Number of individuals replaces by crossing
   * @param mutate Number of individuals replaces by mutating
   * 
   * @return The best specimen
   */
  public Individual evolve(int generations, int parentCount,
      int unevaluated, int child, int mutate) {
    // Initialize the auxiliary array
    Individual[] parents = new Individual[parentCount];

    // Initial sort of the population
    Arrays.sort(individuals);

    // Repeat for the specified number of generations
    for ( int gen=0; gen < generations; gen++ ) {
      // Mark the best individuals kept for reevaluation
      int pos = 0;
      // The first "unevaluated" slots are the best after sorting; they are kept and get their
      // fitness recomputed.
      for ( int i=0; i < unevaluated; i++ ) {
        individuals[pos++].markAsUnevaluated();
      }

      // Cross specified number of individuals
      for ( int i=0; i < child; i++ ) {
        // Select parents
        for ( int j=0; j < parentCount; j++ ) {
          // Parents come only from slots before pos; pos must be at least 1 or nextInt throws.
          parents[j] = individuals[random.nextInt(pos)];
        }
        // Recreate the new individual
        individuals[pos] = parents[0].cross(individuals[pos],
          parents);
        pos++;
      }

      // Mutate specified number of individuals
      for ( int i=0; i < mutate; i++ ) {
        // Recreate the new individual
        individuals[pos] = individuals[random.nextInt(pos)].
          mutate(individuals[pos]);
        pos++;
      }

      // Spare positions will be filled with new random specimen
      while ( pos < individuals.length ) {
        // unevaluated + child + mutate must not exceed the population size, or the indexing above
        // runs past the array.
        individuals[pos++] = newIndividual();
      }

      // Sort the whole population
      Arrays.sort(individuals);

      // Print the fitness of the best individual
      System.out.println("=== Generation: " + gen + ", best individual (" +
        individuals[0] + "): " + individuals[0].getFitness() + " ===");
    }

    // Return the best specimen
    return individuals[0];
  }
}
