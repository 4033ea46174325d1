package lt.allerex.gmj.tasks;

import drm.genetics.AbstractTask;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.advanced.BestSelCrossover;
import drm.genetics.advanced.BestSelMutation;
import drm.genetics.simple.DoubleGene;
import drm.genetics.simple.SimpleCrossover;
import drm.genetics.simple.SimpleMutation;
import drm.genetics.simple.SingleGeneMutation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * GenTask to handle Knapsack problems.
 * Opens remote file and handles it's input.
 * Maximization: object_cost - total cost of all choosen objects.
 *
 */
public class KnapGen2GenTask extends AbstractTask
{

    /**
     * Constructs and initialize task
     * @param url Remote file url
     * @param total_weight value of Knapsack size
     * @param mutationType type (single gene, simple, advanced)
     * @param percentMutating value of Mutation coefficient.
     *  Used when mutationType is simple or advanced.
     * @param mutationLevel level of the advanced mutation
     * @param crossoverType type (simple, advanced)
     * @param crossoverStyle Crossover style (one-point, two-point, none)
     * @param crossoverLevel level of the advanced crossover
     */
    public KnapGen2GenTask(String url, double total_weight, int mutationType, double percentMutating, int mutationLevel, int crossoverType, int crossoverStyle,  int crossoverLevel) {
        // Any failure below, including a bad URL or a malformed data line in input(), is logged
        // and the construction fails with it.
        super();

        try
        {
            this.total_weight = total_weight;
            this.input(url);

            //reset shared best
            minWeight = Double.POSITIVE_INFINITY;

            //init mutation
            switch(mutationType)
            {
                // A mutationType outside 0..2 leaves mutation unchanged, and likewise for the
                // crossover switches below.
                case 0 :
                    mutation = new SingleGeneMutation();
                    break;
                case 1:
                    mutation = new SimpleMutation(percentMutating);
                    break;
                case 2:
                    mutation = new BestSelMutation(percentMutating, mutationLevel);
                    break;
            }

            //init crossover
            switch(crossoverType)
            {
                case 0 :
                    crossover = new SimpleCrossover();
                    break;
                case 1:
                    crossover = new BestSelCrossover(crossoverLevel);
                    break;
            }

            // crossover type codes: 1 one-point, 2 two-point, -1 no crossover
            switch(crossoverStyle)
            {
                case 0 :
                    crossover.setType(1);
                    break;
                case 1:
                    crossover.setType(2);
                    break;
                case 2:
                    crossover.setType(-1);
                    break;
            }
        }
        catch(Exception ex)
        {
            System.err.println("Failed on Genetics task initialization");
            ex.printStackTrace();
            throw new RuntimeException("Failed on Genetics task initialization: " + ex);
        }

    }

    /**
     * Creates given ammount of individuals.
     * Gives them three random genes.
     * @return Created individuals
     */
    public Individual[] createIndividuals() {
        //rand for each individual
        Random random = new Random(12345);

        KnapGen2Individual uin;
        //if intCount is too small we will create at least two
        if(indCount<2) indCount=2;


        // Three genes, each in [0,1], give the weights of the three selection rules in
        // KnapGen2Individual.calculation: uniform random, ratio-proportional, and best-ratio.
        int g_size = 3;
        Gene[] genom = new Gene[g_size];
        Individual[] inds = new Individual[indCount];

        // Every individual holds the task's data arrays themselves, so they must not be changed
        // after input() returns.
        for (int i = 0; i < indCount; i++) {

            //create a basic genome
            for (int j = 0; j < g_size; j++) {
                genom[j] = new DoubleGene(random.nextDouble(), 0.0, 1.0);
            }

            //create a dummy individual
            uin = new KnapGen2Individual(object_cost, object_weight, object_ratio, number_of_objects, total_weight);
            //set it's genom
            uin.setGenome(genom);

            inds[i] = uin;
        }

        return inds;
    }


    protected int indCount = 2;              // population size

    // initialize knapsack information
    // data by arrays
    protected float[] object_cost;
    protected float[] object_weight;
    protected double[] object_ratio;
    // total number of objects
    protected int number_of_objects;
    // initial size of knapsack
    protected double total_weight;

    /**
     * Gets data from remote file
     * @param url File URL
     * @throws java.net.MalformedURLException
     * @throws java.io.IOException
     * The first line of the file is skipped.
     * Each following line gives an item type in following format.
     * ITEM_SIZE ITEM_COST ITEM_FREQUENCY
     *
     */
    private void input(String url) throws MalformedURLException, IOException
    {
        String line;
        int num = 0;

        number_of_objects = 0;

            // The data is read in two passes. The first sums the frequencies to size the arrays,
            // and the second fills them. Both reads must see the same content, or the second pass
            // overruns the arrays or leaves zero-filled slots.
            URL tmyurl = new URL(url);
            System.out.println("Reading data from: "+tmyurl.getHost()+tmyurl.getFile());

            URLConnection tmycon = tmyurl.openConnection();

            System.out.println("Data type: "+tmycon.getContentType()+" with size: "+tmycon.getContentLength());

            InputStream tis=tmycon.getInputStream();
            BufferedReader tids=new BufferedReader(new InputStreamReader(tis));

            // skip first line
            tids.readLine();
            while((line = tids.readLine())!=null){
                StringTokenizer st = new StringTokenizer(line);
                // jump size
                st.nextToken();
                // jump cost
                st.nextToken();
                // The third token is the frequency. A line with fewer than three tokens, such as a
                // blank trailing line, throws NoSuchElementException and aborts loading.
                number_of_objects+=Integer.valueOf(st.nextToken()).intValue();
                num++;
            }
            System.out.println("Object types: "+num+" and total ammount: "+number_of_objects);
            tids.close();
            tis.close();

            //allocate arrays for all objects
            object_cost = new float[number_of_objects];
            object_weight = new float[number_of_objects];
            object_ratio = new double[number_of_objects];
            String data_line;

            // The connection is reopened because the first stream has been consumed and closed.
            URLConnection mycon = tmyurl.openConnection();
            InputStream is=mycon.getInputStream();
            BufferedReader ids=new BufferedReader(new InputStreamReader(is));
            // skip first line
            ids.readLine();
            // get object data and instances
            num=0;
            while ((data_line = ids.readLine()) != null) {
                int k;
                float f1, f2;
                StringTokenizer st = new StringTokenizer(data_line);
                f1=Float.valueOf(st.nextToken()).floatValue();
                f2=Float.valueOf(st.nextToken()).floatValue();
                k=Integer.valueOf(st.nextToken()).intValue();
                // Each item type is expanded into k identical objects. For example, the line "4 10
                // 3" adds three objects with weight 4, cost 10 and ratio 2.5. A zero weight gives
                // an infinite ratio through float division.
                for (int i = 0; i < k; i++) {
                    object_weight[num]=f1;
                    object_cost[num]=f2;
                    //set hyeristics
                    object_ratio[num] = f2/f1;
                    num++;
                }
            }
            ids.close();
            is.close();

            System.out.println("Data ready...");
    }
}
