/*
 * Defines a four-dimensional space of genetic-algorithm settings: the constructor fills per-index
 * bounds and a default point, and dimensions() names each index in the same order.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

public class KnapGen2Domain extends Domain {

    /**
     * Creates a new instance of KnapGen2Domain.
     */
    public KnapGen2Domain()
    {
        min = new double[4];
        max = new double[4];
        defaultPoint.x = new double[4];
        // Index 0 is the population, bounded 2 to 20 with default 10; indices 1 to 3 stay between
        // 0 and 1.
        min[0] = 2;
        min[1] = 0.0;
        min[2] = 0.0;
        min[3] = 0.0;

        max[0] = 20;
        max[1] = 1;
        max[2] = 1;
        max[3] = 1;

        defaultPoint.x[0] = 10;
        defaultPoint.x[1] = 0.1;
        defaultPoint.x[2] = 0.5;
        defaultPoint.x[3] = 0.01;
    }

    public String [] dimensions()
    {
        return new String [] {"Population", "Mutation", "Crossover", "Elites"};
    }
}
