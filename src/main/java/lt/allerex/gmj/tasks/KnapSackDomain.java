/*
 * Search space for Knapsack: three mixing weights, each from 0 to 10, starting at 5, which
 * normalize turns into equal thirds.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

class KnapSackDomain extends Domain {

  static final String[] dimensions = {
    "Monte Carlo", "Randomized Heuristics", "Greedy Heuristics"
  };

  public String[] dimensions() {
    return dimensions;
  }

  KnapSackDomain() {
    super();
    min[0] = min[1] = min[2] = 0;
    max[0] = max[1] = max[2] = 10;
    defaultPoint.x[0] = defaultPoint.x[1] = defaultPoint.x[2] = 5;
  }

}
