/*
 * Runs a container-packing benchmark over the configured problem list and prints one table row per
 * problem, followed by min, average and max rows. It can also tune the five criterion weights that
 * go into the packing algorithm. run picks one mode from boolean flags in a fixed order of
 * precedence, and every mode funnels into the static pack, which reads the static
 * iterationsForLayer and retryCount and returns the average best-layer fill used as fitness. The
 * genetic algorithm keeps its population and fitness in instance arrays that
 * generateNextGeneration rewrites in place. The ANN mode evolves MixtureChooser individuals whose
 * networks map problem features to weights. Modes that change the static settings leave them
 * changed for later calls.
 */
package plugins.test;

import com.solsavan.ann.ANN;
import com.solsavan.ann.Neuron;
import com.solsavan.ann.Perceptron;
import com.solsavan.ann.SigmoidNeuron;
import com.solsavan.data.PackingDataSource;
import com.solsavan.ec.Individual;
import com.solsavan.ec.Population;
import com.solsavan.geom.RectObject;
import com.solsavan.packing.PackingAlgorithm;
import com.solsavan.settings.Settings;
import com.solsavan.util.Tools;
import com.plugin.Plugin;
import com.plugin.PluginManager;
import com.plugin.SimpleBooleanParam;
import com.plugin.SimpleIntParam;

import java.util.List;
import java.util.Locale;

/**
 * Run packing and write results in a nicely formatted table.
 * This generator can be also used for training evolutionary algorithms
 * or ANNs.
 */
public class Test implements Plugin {
    /**
     * The five mode flags are checked in run in this order: trainEC, trainANN, searchForBest,
     * repeat, ratio. The first true one wins, and a single pack is the fallback.
     */
    public boolean trainEC;
    public boolean trainANN;
    public boolean searchForBest;
    public boolean repeat;
    public boolean ratio;

    /**
     * Static because the static pack reads it. searchForBest doubles it and ratio overwrites it,
     * so a changed value stays for any later pack in the same JVM.
     */
    public static int iterationsForLayer = 1000;
    /**
     * Number of layer-packing rounds per problem in pack; ratio sets it to 1 through 10 in turn.
     */
    public static int retryCount = 5;
    /**
     * Clamped in run to the problem count and then used as pack's end index, so the default of
     * Integer.MAX_VALUE means all problems.
     */
    public int maxProblems = Integer.MAX_VALUE;

    /**
     * Each parameter is registered against this instance under the field's own name.
     */
    public Test() {
        PluginManager.registerParam(new SimpleBooleanParam(this, "trainEC", "Search for best mixture using genetic algorithm."));
        PluginManager.registerParam(new SimpleBooleanParam(this, "trainANN", "Search for ANN providing best mixture according to problem parameters."));
        PluginManager.registerParam(new SimpleBooleanParam(this, "searchForBest", "Try to find best possible packing."));
        PluginManager.registerParam(new SimpleBooleanParam(this, "repeat", "Repeat packing several times."));
        PluginManager.registerParam(new SimpleBooleanParam(this, "ratio", "Perform experiment on interation/repeat ratio."));
        // The default shown in the help text is read when the constructor runs, so a new instance
        // shows any value already changed by searchForBest or ratio.
        PluginManager.registerParam(new SimpleIntParam(this, "iterationsForLayer", "iterations", "Perform packing given number of {0} for each layer. Default is " + iterationsForLayer + "."));
        PluginManager.registerParam(new SimpleIntParam(this, "retryCount", "count", "Retry packing given number of times. Default is " + retryCount + "."));
        PluginManager.registerParam(new SimpleIntParam(this, "maxProblems", "count", "Perform packing only for given {0} of problems. Default is " + maxProblems + "."));
    }

    /**
     * Output text is fixed; the locale is ignored.
     */
    @Override
    public void setLocale(Locale locale) {
    }

    @Override
    public void run() {
        // Trimming Settings.problems here also shrinks the list that MixtureChooser.evaluate
        // splits into training and test halves.
        if (maxProblems > Settings.problems.size())
            maxProblems = Settings.problems.size();
        Settings.problems = Settings.problems.subList(0, maxProblems);

        // Default mixture with one weight per criterion, passed to PackingAlgorithm; trainEC
        // evolves arrays of the same length, CHROMOSOME_SIZE.
        int criteria[] = {10, 44, 8, 82, 14};
        // Seeded once, so that a run can be repeated and the genetic algorithm's draws go on.
        Tools.random.setSeed(0);
        // Genetic algorithm over criterion weights: each of the 20 chromosomes holds five genes in
        // 0..99, and its fitness is the average best-layer fill that pack returns over all
        // selected problems.
        if (trainEC) {
            // initialize population
            for(int p = 0; p < POPULATION_SIZE; p++) {
                for(int c = 0; c < CHROMOSOME_SIZE; c++) {
                    population[p][c] = Tools.random.nextInt(MAX_GENE_VALUE);
                }
            }

            // run iterations
            for(int g = 0; g < GENERATION_COUNT; g++) {
                System.out.println();
                System.out.println("Iteration " + (g + 1) + " of " + GENERATION_COUNT);
                System.out.println();

                int bestIndividual = 0;
                double bestFitness = 0;
                double averageFitness = 0;

                for(int i = 0; i < POPULATION_SIZE; i++) {
                    System.out.println("+----------------------------------------------------------------------+");
                    System.out.println("| Individual " + (i + 1) + " of " + POPULATION_SIZE);
                    // Each evaluation prints a full table, so one generation prints 20 tables.
                    fitness[i] = pack(Settings.problems, population[i], 0, maxProblems);
                    // Strictly greater, so ties keep the earliest individual, and if every fitness
                    // is 0, individual 0 is reported.
                    if (fitness[i] > bestFitness) {
                        bestFitness = fitness[i];
                        bestIndividual = i;
                    }
                    averageFitness += fitness[i];
                }
                // The average fitness is the survival threshold for the next generation, which
                // overwrites the population, so the best chromosome is kept aside.
                int[] best = population[bestIndividual].clone();
                generateNextGeneration(averageFitness / POPULATION_SIZE);
                System.out.println("######################################################################");
                System.out.println("# Best individual fitness: " + bestFitness);
                System.out.print("# Best individual:");
                for(int c = 0; c < CHROMOSOME_SIZE; c++) {
                    System.out.print(best[c] + " " );
                }
                System.out.println();
                System.out.println("######################################################################");
            }
        } else if (trainANN) {
            new Population(10, MixtureChooser.class).evolve(100, 2, 2, 4, 3);
        } else if (searchForBest) {
            // At the default start, the twenty runs use 1000, 2000, 4000 … iterations per layer,
            // ending at 1000 × 2^19 = 524,288,000. The field is left at 1,048,576,000 afterwards.
            for (int i = 0; i < 20; i++) {
                Test.pack(Settings.problems, criteria, 0, maxProblems);
                Test.iterationsForLayer *= 2;
            }
        } else if (repeat) {
            for (int i = 0; i < 50; i++)
                Test.pack(Settings.problems, criteria, 0, maxProblems);
        } else if (ratio) {
            // Keeps the total near 5000 layer iterations while trading iterations for retries: i =
            // 3 gives 3 retries of 5000 / 3 = 1666, which is 4998 in all. Both static fields keep
            // the last values, 10 and 500.
            for (int i = 1; i < 11; i++) {
                Test.retryCount = i;
                Test.iterationsForLayer = 5000 / i;
                Test.pack(Settings.problems, criteria, 0, maxProblems);
            }
        } else {
            // An empty list skips the table, whose averages divide by the problem count.
            if (Settings.problems != null && Settings.problems.size() > 0)
                Test.pack(Settings.problems, criteria, 0, maxProblems);
        }
    }


    /* GENETIC ALGORITHM PROPERITES */
    final int POPULATION_SIZE = 20;
    final int CHROMOSOME_SIZE = 5;
    final int GENERATION_COUNT = 100;
    /**
     * Genes are drawn with nextInt(MAX_GENE_VALUE), so each lies in 0..99.
     */
    final int MAX_GENE_VALUE = 100;

    /**
     * At most this many survivor copies, each with one random gene replaced, are added per
     * generation; there are fewer if the population fills first.
     */
    final int MUTANTS_PER_GENERATION = 2;

    /**
     * Row p is the chromosome in slot p and fitness[p] is its score. generateNextGeneration moves
     * rows about, so an index names a slot, not a lasting individual.
     */
    int population[][] = new int[POPULATION_SIZE][CHROMOSOME_SIZE];
    double fitness[] = new double[POPULATION_SIZE];

    /**
     * Copies genes from..to inclusive of row input into row output; callers pass CHROMOSOME_SIZE -
     * 1 as to for a whole row.
     */
    private void copyChomosomes(int input, int output, int from, int to) {
        for(int g = from; g <= to; g++) {
            population[output][g] = population[input][g];
        }
    }

    /**
     * Expects fitness to be filled for all 20 slots. After pruning, survivors occupy slots 0..n-1
     * and new individuals are appended from slot n until all 20 are full. New slots keep stale
     * fitness values until run scores them in the next generation.
     */
    private void generateNextGeneration(double averageFitness) {
        // remove weak individuals; a removed slot is refilled from the end and checked again
        int noCurrentIndividuals = POPULATION_SIZE;
        int i = 0;
        while (i < noCurrentIndividuals) {
			// Example: with 5 slots and slot 1 below average, the count drops to 4, slot 4 moves
			// into slot 1 and i stays at 1, so the moved individual is tested too.
			if (fitness[i] < averageFitness) {
				if (--noCurrentIndividuals > i) {
					fitness[i] = fitness[noCurrentIndividuals];
					copyChomosomes(noCurrentIndividuals, i, 0, CHROMOSOME_SIZE - 1);
				}
                // At least one survivor is kept, because the breeding below calls
                // Tools.random.nextInt(noCurrentIndividuals), which needs a positive bound.
                if (noCurrentIndividuals == 1)
                    break;
			} else {
                i++;
            }
        }

        System.out.println("Survivor count: " + noCurrentIndividuals);

		// breed survivors
		int mutantsToBeAdded = MUTANTS_PER_GENERATION;
		// Each mutant copies a random survivor into the next free slot and overwrites one random
		// gene with a value in 0..99. The bound grows with the count, so later picks may take
		// earlier new individuals as parents.
		while(mutantsToBeAdded > 0 && noCurrentIndividuals != POPULATION_SIZE) {
			copyChomosomes(Tools.random.nextInt(noCurrentIndividuals), noCurrentIndividuals, 0, CHROMOSOME_SIZE - 1);
			population[noCurrentIndividuals][Tools.random.nextInt(CHROMOSOME_SIZE)] = Tools.random.nextInt(MAX_GENE_VALUE);
            noCurrentIndividuals++;
			mutantsToBeAdded--;
		}
		// Single-point crossover with crossPoint in 1..3: crossPoint 2 takes genes 0–2 from i1 and
		// genes 3–4 from i2. i1 and i2 may be equal, which gives a plain copy.
		while(noCurrentIndividuals < POPULATION_SIZE) {
			int i1 = Tools.random.nextInt(noCurrentIndividuals);
			int i2 = Tools.random.nextInt(noCurrentIndividuals);
			int crossPoint = Tools.random.nextInt(CHROMOSOME_SIZE - 2) + 1;
			copyChomosomes(i1, noCurrentIndividuals, 0, crossPoint);
			copyChomosomes(i2, noCurrentIndividuals, crossPoint + 1, CHROMOSOME_SIZE - 1);
			noCurrentIndividuals++;
		}
    }

    /**
     * Left-pads with spaces to width; a longer number is printed in full and widens its column.
     */
    private static String formatFixnum(long n, int width) {
        String result = String.valueOf(n);
        while (result.length() < width)
            result = " " + result;
        return result;
    }

    /**
     * Same padding for a value formatted by Tools.flonumFormat.
     */
    private static String formatFlonum(double n, int width) {
        String result = Tools.flonumFormat.format(n);
        while (result.length() < width)
            result = " " + result;
        return result;
    }

    /**
     * Right-aligns a Tools.percentFormat value in the 7 characters a table column has before " |".
     */
    private static String formatPercent(double n) {
        String result = Tools.percentFormat.format(n);
        while (result.length() < 7)
            result = " " + result;
        return result;
    }

    /**
     * Right-pads s to width and wraps it in bars; width 70 gives the 72-character rows that match
     * the table borders.
     */
    private static void formatCell(String s, int width) {
        while (s.length() < width)
            s += " ";
        System.out.print("|" + s + "|");
    }

    /**
     * Packs problems from index from up to but not including to, and returns the mean of the Best
     * column. Requires to > from, because the box-count average is a long division by problemCount
     * and throws for zero. Every value except box count and time is a fraction of the first
     * container's volume.
     */
    private static double pack(List problems, int[] criteria, int from, int to) {
        int problemCount = to - from;

        // Each min starts at its type's largest value and each max at its smallest, so the first
        // problem sets both. For the double maxima, Double.MIN_VALUE is the smallest positive
        // double, not the most negative.
        int minBoxCount = Integer.MAX_VALUE;
        int maxBoxCount = Integer.MIN_VALUE;
        long sumBoxCount = 0;
        double minFill = Double.MAX_VALUE;
        double maxFill = Double.MIN_VALUE;
        double sumFill = 0;
        double minGreedy1 = Double.MAX_VALUE;
        double maxGreedy1 = Double.MIN_VALUE;
        double sumGreedy1 = 0;
        double minGreedy2 = Double.MAX_VALUE;
        double maxGreedy2 = Double.MIN_VALUE;
        double sumGreedy2 = 0;
        double minGreedy3 = Double.MAX_VALUE;
        double maxGreedy3 = Double.MIN_VALUE;
        double sumGreedy3 = 0;
        double minLayers = Double.MAX_VALUE;
        double maxLayers = Double.MIN_VALUE;
        double sumLayers = 0;
        long minDuration = Long.MAX_VALUE;
        long maxDuration = Long.MIN_VALUE;
        long sumDuration = 0;

        System.out.println("+----------------------------------------------------------------------+");
        formatCell(" Retry count: " + retryCount, 70); System.out.println();
        formatCell(" Iterations for layer: " + iterationsForLayer, 70); System.out.println();

        String s = " Criterion probabilities: ";
        for (int i = 0; i < criteria.length; i++)
            s += criteria[i] + (i != criteria.length - 1 ? ", " : "");
        formatCell(s, 70); System.out.println();

        System.out.println("+-----+-------+--------+--------------------------+--------+-----------+");
        System.out.println("|     |       |        |          Greedy          |        |           |");
        System.out.println("| No  |  Box  | Fill   +--------+--------+--------+ Best   | Time (s)  |");
        System.out.println("|     | Count |        | Volume | Ratio  | MinMax |        |           |");
        System.out.println("+-----+-------+--------+--------+--------+--------+--------+-----------+");
        for (int problemIndex = from; problemIndex < to; problemIndex++) {
            PackingDataSource.PackingProblem problem = (PackingDataSource.PackingProblem) problems.get(problemIndex);
            // Objects go back to their original rotation so that a rotation left by an earlier
            // pack of the same problem does not change this run; an object with no allowed
            // rotation keeps its size.
            for (int o = 0; o < problem.getObjects().size(); o++) {
                RectObject object = (RectObject) problem.getObjects().get(o);
                if (object.getPossibleRotations().size() > 0) object.restoreOrigRotation();
            }
            // A fresh PackingAlgorithm is built per problem with the same criteria weights.
            PackingAlgorithm p = new PackingAlgorithm(problem, criteria);

            // Only the first container counts: objects of volume 850 in a container of 1000 show
            // 85 %.
            long containerVolume = ((RectObject) problem.getContainers().get(0)).getVolume();

            formatCell(formatFixnum(problemIndex + 1, 4), 5);

            int boxCount = problem.getObjects().size();
            if (boxCount < minBoxCount)
                minBoxCount = boxCount;
            if (boxCount > maxBoxCount)
                maxBoxCount = boxCount;
            sumBoxCount += problem.getObjects().size();
            System.out.print(formatFixnum(boxCount, 6) + " |");

            // Fill is the total object volume over container volume, computed before and apart
            // from any packing run.
            double fi = (double) p.getObjectsVolume() / containerVolume;
            if (fi < minFill) minFill = fi;
            if (fi > maxFill) maxFill = fi;
            sumFill += fi;
            System.out.print(formatPercent(fi) + " |");

            // The timer starts after the fill column, so Time covers the three greedy packs and
            // all layer retries.
            long startTime = System.currentTimeMillis();

            // Each greedy run uses a different object-choice criterion on the same problem; the
            // packed volume it returns becomes a fraction of the container.
            double g1 = (double) p.packGreedy(p.chooseLargestVolumeObjectCriterion) / containerVolume;
            if (g1 < minGreedy1) minGreedy1 = g1;
            if (g1 > maxGreedy1) maxGreedy1 = g1;
            sumGreedy1 += g1;
            System.out.print(formatPercent(g1) + " |");

            double g2 = (double) p.packGreedy(p.chooseMaxRatioObjectCriterion) / containerVolume;
            if (g2 < minGreedy2) minGreedy2 = g2;
            if (g2 > maxGreedy2) maxGreedy2 = g2;
            sumGreedy2 += g2;
            System.out.print(formatPercent(g2) + " |");

            double g3 = (double) p.packGreedy(p.chooseMaxMinObjectCriterion) / containerVolume;
            if (g3 < minGreedy3) minGreedy3 = g3;
            if (g3 > maxGreedy3) maxGreedy3 = g3;
            sumGreedy3 += g3;
            System.out.print(formatPercent(g3) + " |");

            // Each retry resets the layer chooser before packing; getBestValue is read only once,
            // after all retries.
            for (int i = 0; i < retryCount; i++) {
                p.layerChooserByObjDims.reset();
                p.packUsingLayers(p.layerChooserByObjDims, iterationsForLayer);
            }

            double l = (double) p.getBestValue() / containerVolume;
            if (l < minLayers) minLayers = l;
            if (l > maxLayers) maxLayers = l;
            sumLayers += l;
            System.out.print(formatPercent(l) + " |");

            long duration = System.currentTimeMillis() - startTime;
            if (duration < minDuration) minDuration = duration;
            if (duration > maxDuration) maxDuration = duration;
            sumDuration += duration;
            // Milliseconds become seconds before formatting: 2345 ms gives 2.345.
            System.out.println(formatFlonum(duration / 1000.0, 10) + " |");
        }
        System.out.println("+-----+-------+--------+--------+--------+--------+--------+-----------+");
        System.out.println("| Min |" +
                formatFixnum(minBoxCount, 6) + " |" +
                formatPercent(minFill) + " |" +
                formatPercent(minGreedy1) + " |" +
                formatPercent(minGreedy2) + " |" +
                formatPercent(minGreedy3) + " |" +
                formatPercent(minLayers) + " |" +
                formatFlonum(minDuration / 1000.0, 10) + " |");
        System.out.println("+-----+-------+--------+--------+--------+--------+--------+-----------+");
        System.out.println("| Avg |" +
                formatFixnum(sumBoxCount / problemCount, 6) + " |" +
                formatPercent(sumFill / problemCount) + " |" +
                formatPercent(sumGreedy1 / problemCount) + " |" +
                formatPercent(sumGreedy2 / problemCount) + " |" +
                formatPercent(sumGreedy3 / problemCount) + " |" +
                formatPercent(sumLayers / problemCount) + " |" +
                formatFlonum((double) sumDuration / (1000 * problemCount), 10) + " |");
        System.out.println("+-----+-------+--------+--------+--------+--------+--------+-----------+");
        System.out.println("| Max |" +
                formatFixnum(maxBoxCount, 6) + " |" +
                formatPercent(maxFill) + " |" +
                formatPercent(maxGreedy1) + " |" +
                formatPercent(maxGreedy2) + " |" +
                formatPercent(maxGreedy3) + " |" +
                formatPercent(maxLayers) + " |" +
                formatFlonum(maxDuration / 1000.0, 10) + " |");
        System.out.println("+-----+-------+--------+--------+--------+--------+--------+-----------+");
        // This average of the Best column is the fitness used by the genetic algorithm and by
        // MixtureChooser.evaluate.
        return sumLayers / problemCount;
    }

    /**
     * An Individual whose Perceptron maps features of a problem to criterion weights. Fitness is
     * the mean best fill over the first half of Settings.problems; the second half gives a test
     * value kept for toString.
     */
    public static class MixtureChooser extends Individual {
        private static final double MUTATION_PROBABILITY = 0.1;

        /**
         * evaluate feeds it three values and copies one output per criterion into
         * criterionProbabilities.
         */
        private ANN ann = new Perceptron(3, new int[] {3, 5}, new Class[] {SigmoidNeuron.class, SigmoidNeuron.class, SigmoidNeuron.class});
        /**
         * Overwritten for each problem in evaluate. After the loop it holds the mix for the last
         * training problem, which is also the mix used for the test half.
         */
        int[] criterionProbabilities = new int[5];
        private float testValue;

        /**
         * Writes into src the weights of container, each shifted by a standard Gaussian step with
         * probability 0.1, then recurses into the neurons those connections lead to. Both networks
         * must match connection by connection. A neuron reached by several paths is rewritten on
         * each visit, so its last visit decides its weights.
         */
        private void mutateNeuron(Neuron src, Neuron container) {
            for (int i = 0; i < src.getConnections().size(); i++) {
                float x = ((Neuron.Connection) container.getConnections().get(i)).getWeight();
                if (Tools.random.nextDouble() < MUTATION_PROBABILITY) {
                    x += Tools.random.nextGaussian();
                }
                ((Neuron.Connection) src.getConnections().get(i)).setWeight(x);
                mutateNeuron(((Neuron.Connection) src.getConnections().get(i)).getNeuron(), ((Neuron.Connection) container.getConnections().get(i)).getNeuron());
            }
        }

        /**
         * Uniform crossover: each weight of dest comes from source1 or source2 with even chances,
         * chosen separately per connection, recursing the same way as mutateNeuron.
         */
        private void crossNeurons(Neuron dest, Neuron source1, Neuron source2) {
            for (int i = 0; i < dest.getConnections().size(); i++) {
                float x;
                if (Tools.random.nextDouble() < 0.5) {
                    x = ((Neuron.Connection) source1.getConnections().get(i)).getWeight();
                } else {
                    x = ((Neuron.Connection) source2.getConnections().get(i)).getWeight();
                }
                ((Neuron.Connection) dest.getConnections().get(i)).setWeight(x);
                crossNeurons(((Neuron.Connection) dest.getConnections().get(i)).getNeuron(), ((Neuron.Connection) source1.getConnections().get(i)).getNeuron(), ((Neuron.Connection) source2.getConnections().get(i)).getNeuron());
            }
        }

        public ANN getANN() {
            return ann;
        }

        @Override
        public Individual mutate(Individual offspring) {
            // The walk starts from every output neuron, whose connections lead back to the inputs.
            // The offspring's network must have the same shape as this one.
            for (int i = 0; i < ann.getOutputNeurons().size(); i++)
                mutateNeuron((Neuron) ((MixtureChooser) offspring).getANN().getOutputNeurons().get(i), (Neuron) ann.getOutputNeurons().get(i));
            // The weights have changed, so any earlier fitness no longer applies.
            offspring.markAsUnevaluated();
            return offspring;
        }

        @Override
        public Individual cross(Individual individual, Individual[] parents) {
            // Needs at least two parents. Only parents[0] and parents[1] are read, and
            // individual's own weights are fully overwritten.
            for (int i = 0; i < ann.getOutputNeurons().size(); i++)
                crossNeurons((Neuron) ((MixtureChooser) individual).getANN().getOutputNeurons().get(i), (Neuron) ((MixtureChooser) parents[0]).getANN().getOutputNeurons().get(i), (Neuron) ((MixtureChooser) parents[1]).getANN().getOutputNeurons().get(i));
            individual.markAsUnevaluated();
            return individual;
        }

        @Override
        public float evaluate() {
            float sum = 0;
            // Training half: size / 2 problems, each packed alone with its own mix, so each prints
            // its own one-row table.
            for (int p = 0; p < Settings.problems.size() / 2; p++) {
                PackingDataSource.PackingProblem problem = (PackingDataSource.PackingProblem) Settings.problems.get(p);

                long problemVolume = 0; // sum of all object's volumes
                for (int i = 0; i < problem.getObjects().size(); i++)
                    problemVolume += ((RectObject) problem.getObjects().get(i)).getVolume();
                // average object volume relative to the container volume
                float problemVC = (float) problemVolume / problem.getObjects().size() / ((RectObject) problem.getContainers().get(0)).getVolume();
                // Classes per object: 3 classes among 12 objects give 0.25.
                float problemTC = problem.getClassCount() / (float) problem.getObjects().size();
                // The leading 1 is a constant input, ahead of the two problem features.
                float[] recommendedProbabilities = getANN().evaluate(new float[]{1, problemTC, problemVC});

                float sum2 = 0;
                for (int i = 0; i < recommendedProbabilities.length; i++)
                    sum2 += recommendedProbabilities[i];
                // Scales outputs to whole percents: 0.1, 0.1, 0.2, 0.2 and 0.4 give 10, 10, 20, 20
                // and 40. Rounding can make the total 99 or 101.
                for (int i = 0; i < recommendedProbabilities.length; i++)
                    criterionProbabilities[i] = Math.round(100f * recommendedProbabilities[i] / sum2);

                sum += (float) pack(Settings.problems, criterionProbabilities, p, p + 1);
            }
            // The integer size / 2 matches the loop count, so sum becomes the mean training fill.
            sum /= Settings.problems.size() / 2;

            // Test half: the remaining problems are packed together with the mix left from the
            // last training problem.
            testValue = (float) pack(Settings.problems, criterionProbabilities, Settings.problems.size() / 2, Settings.problems.size());
            System.out.println("~~~ Tain value: " + sum + ", test value: " + testValue);
            // Only the training mean is returned as fitness; testValue is printed and shown by
            // toString but does not steer the search.
            return sum;
        }

        @Override
        public String toString() {
            return "testValue=" + testValue;
        }
    }
}
