package lt.allerex.gmj.tasks;

import drm.genetics.AbstractIndividual;
import drm.genetics.Individual;
import drm.genetics.simple.DoubleGene;

import java.util.Random;

public class KnapGen2Individual extends AbstractIndividual
{
    /**
     * Each individual has its own unseeded Random, so the same genome can score differently on
     * each updateWeight call.
     */
    protected Random random = new Random();

    // initialize knapsack information

    protected float[] object_cost;
    protected float[] object_weight;
    protected double[] object_ratio;

    // total number of objects

    protected int number_of_objects;

    // initial size of knapsack
    protected double total_weight;

    /**
     * Creates a new instance of KnapGen2Individual
     */
    public KnapGen2Individual(float[] object_cost, float[] object_weight, double[] object_ratio, int number_of_objects, double total_weight) {
        this.object_cost = object_cost;
        this.object_weight = object_weight;
        this.object_ratio = object_ratio;
        this.number_of_objects = number_of_objects;
        this.total_weight = total_weight;
    }

    /**
     * Helper function, makes calculation of optimization target
     * @param norm_point normalized weights of the selection rules
     * @return total cost of the objects taken before the knapsack overflows
     */
    private double calculation(double[] norm_point) {
        // data by arrays
        int[] object_taken;
        // local variables
        double weight = 0.0, cost = 0.0;
        double maxh = -1.0, hsum = 0.0;
        int maxi = 0;

        // Randomized greedy construction. Each round picks at most one untaken item by roulette,
        // with n untaken items left.
        object_taken = new int[number_of_objects];


        // main algorithm components
        for (int n = number_of_objects; n > 0; n--) {
            maxh = -1.0;
            for (int i = 0; i < number_of_objects; i++)
                if (object_taken[i] == 0 && (maxh < object_ratio[i])) {
                    maxh = object_ratio[i];
                    maxi = i;
                }

            hsum = 0.0;
            for (int i = 0; i < number_of_objects; i++)
                if (object_taken[i] == 0) hsum += object_ratio[i];

            // Reciprocal of the remaining ratio sum, so hsum * ratio is an item's share. If every
            // remaining ratio is zero, this is Infinity.
            hsum = 1 / hsum;

            double eps = random.nextDouble();
            double r = 0.0;
            for (int i = 0; i < number_of_objects; i++) {
                if (object_taken[i] == 0) {
                    // The mass per untaken item is p0/n + p1 * ratio share + p2 if it is the best
                    // ratio. With normalized p the masses sum to 1. For example, p=(0.5,0.5,0) and
                    // ratios 1 and 3 give 0.375 and 0.625.
                    r += (1.0 / n) * norm_point[0] + hsum * norm_point[1] * object_ratio[i] + norm_point[2] * (i==maxi?1:0);
                }
                // r only grows at untaken items, so the first item passing eps is untaken. If
                // rounding keeps r at or below eps, nothing is picked this round.
                if (r > eps) {
                    weight += object_weight[i];

                    //if weight are higher than size return result
                    if (weight > total_weight) {
                        // The first pick that overflows ends construction. Its cost is excluded
                        // and lighter items are not tried.
                        return cost;
                    } else {
                        //otherwise remember item cost
                        cost += object_cost[i];
                        object_taken[i] = 1;
                        break;
                    }
                }
            }
        }

        return cost;
    }

    /**
     * Create weight of individual
     * @return the calculated weight
     */
    public double updateWeight() {

        double[] p = new double[3];

        double sum=0;
        for(int i=0;i<3;i++){
            p[i] = ((DoubleGene)genome[i]).get();
            sum+=p[i];
        }

        //normalize
        if(sum!=0)
        for(int i=0;i<3;i++){
            p[i] = p[i]/sum;
        }



        // The inherited weight field holds the fitness, which is the total cost, not the knapsack
        // weight.
        weight = calculation(p);

        return weight;
    }

    /**
     * Creates a copy of current individual.
     * @return Returns the copy.
     */
    public Individual copy() {
        KnapGen2Individual ind = new KnapGen2Individual(this.object_cost, this.object_weight, this.object_ratio, this.number_of_objects, this.total_weight);
        ind.weight=this.weight;
        ind.accessGenome(this.getGenome());

        return ind;
    }


}
