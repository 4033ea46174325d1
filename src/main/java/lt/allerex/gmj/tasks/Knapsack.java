/*
 * Evaluates a knapsack packing heuristic for a point made of three mixing weights. f scales the
 * point so its weights sum to one, loads the object list from data_url when that URL has changed,
 * and then runs one randomized packing. Each packing step picks an object by blending a uniform
 * choice, a choice weighted by cost per weight, and the single best-ratio object. The result is
 * the negated total cost packed, so lower values mean better packings.
 */
package lt.allerex.gmj.tasks;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.StringTokenizer;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.UrlProperty;

public class Knapsack implements Task {

  /**
   * Point coordinates divided by their sum: the weights of the uniform, ratio-weighted and greedy
   * parts.
   */
  private double[] norm_point;

  private int number_of_objects;

  public double total_weight = 10;

  /**
   * Per-object flag, set to 1 once packed; calculation resets it before every run.
   */
  private int[] object_taken;

  private float[] object_cost;

  private float[] object_weight;

  /**
   * Cost divided by weight for each object, the score both heuristics use.
   */
  private double[] object_ratio;

  private Random rnd = new Random();

  public String data_url = new String("http://norveda.txt");

  private String data_url_old = new String();

  private KnapSackDomain mydomain = new KnapSackDomain();

  /**
   * Reads the file twice over two connections: the first pass only sums the counts to size the
   * arrays, and the second fills them. Each line after the header holds weight, cost and count,
   * and the object is repeated count times, so "2 5 3" adds three objects of weight 2, cost 5 and
   * ratio 2.5.
   */
  private void input() throws MalformedURLException, IOException {
    int num = 0;
    int k = 0;
    int i;

    number_of_objects = 0;

    URL tmyurl = new URL(data_url);
    System.out.println("Reading data from: " + tmyurl.getHost() + tmyurl.getFile());
    URLConnection tmycon = tmyurl.openConnection();
    System.out.println("Data type: " + tmycon.getContentType() + " with size: " +
                       tmycon.getContentLength());

    InputStream tis = tmycon.getInputStream();
    DataInputStream tids = new DataInputStream(tis);

    //skip header line
    tids.readLine();
    //read first time
    String data_line;
    while ((data_line = tids.readLine()) != null) {
        StringTokenizer st = new StringTokenizer(data_line);
        st.nextToken();
        st.nextToken();
        number_of_objects += Integer.valueOf(st.nextToken()).intValue();
        num++;
    }

    System.out.println("Object types: " + num + " and total ammount: " + number_of_objects);
    tids.close();
    tis.close();

    object_taken = new int[number_of_objects];
    object_cost = new float[number_of_objects];
    object_weight = new float[number_of_objects];
    object_ratio = new double[number_of_objects];

// ---- read data

    URLConnection mycon = tmyurl.openConnection();
    InputStream is = mycon.getInputStream();
    DataInputStream ids = new DataInputStream(is);

    ids.readLine();
    num = 0;

    while ((data_line = ids.readLine()) != null) {
        StringTokenizer st = new StringTokenizer(data_line);
        float f1 = Float.valueOf(st.nextToken()).floatValue();
        float f2 = Float.valueOf(st.nextToken()).floatValue();
        k = Integer.valueOf(st.nextToken()).intValue();

        for (i = 0; i < k; i++) {
            object_weight[num] = f1;
            object_cost[num] = f2;
            object_ratio[num] = f2/f1;
            num++;
        }
    }

    ids.close();
    is.close();
    System.out.println("Data ready...");
  }

  private void normalize(Point pt) {
    double sum = 0;
    norm_point = new double[3];
    for (int i = 0; i < 3; i++) {
      sum += pt.x[i];
    }
    for (int i = 0; i < 3; i++) {
      norm_point[i] = pt.x[i] / sum;
    }
  }

  // Picks objects one by one with a probability mixing uniform, ratio-weighted and greedy choice
  private double calculation() {
            double weight = 0;
            double cost = 0;
            double maxh = -1;
            double hsum = 0;
            double r = 0;
            int maxi = 0;
            int i;
            int n = number_of_objects;
            for (i = 0; i < number_of_objects; i++)
                object_taken[i] = 0;

            // n starts at the object count and drops by one per round.
            for (n = number_of_objects; n > 0; n--) {
                maxh = -1;
                for (i = 0; i < number_of_objects; i++)
                    if (object_taken[i] == 0 && maxh < object_ratio[i]) {
                        maxh = object_ratio[i];
                        maxi = i;
                    }
                hsum = 0;
                for (i = 0; i < number_of_objects; i++)
                    if (object_taken[i] == 0) hsum += object_ratio[i];
                // hsum becomes the reciprocal of the untaken ratios' sum, so the ratio shares of
                // the untaken objects add up to one.
                hsum = 1/hsum;
                double eps = rnd.nextDouble();
                r = 0;
                for (i = 0; i < number_of_objects; i++) {
                    if (object_taken[i] == 0)
                        r += 1.0/n*norm_point[0] + hsum*norm_point[1]*object_ratio[i] + norm_point[2]*((i == maxi) ? 1:0);
                    if (r > eps) {
                        weight += object_weight[i];
                        // The first object that overflows the capacity ends the run, and its cost
                        // is not added.
                        if (weight > total_weight) {
                            return -cost;
                        }
                        cost += object_cost[i];
                        object_taken[i] = 1;
                        break;
                    }
                }
            }
            return -cost;
  }

  public Domain domain() {
    return mydomain;
  }

  public void customize(PropertyManager manager) {
    // The capacity editor accepts 10 to 10000; the URL editor writes data_url through
    // KnapDataUrlProvider.
    manager.add(new DoubleProperty("Total Weight", new KnapWeightProvider(this), 10, 10000));
    manager.add(new UrlProperty("URL of data file", new KnapDataUrlProvider(this)));
  }

  public double f(Point pt) {
    normalize(pt);
    // Data is reloaded only when the URL changed. On failure data_url_old keeps its value, so the
    // next call retries, and the run ends with the error.
    if (!data_url.equals(data_url_old)) {
        try {
            input();
            data_url_old = new String(data_url);
        } catch (Exception e) {System.out.println("!!!-Bad data: " + e); throw new RuntimeException("!!!-Bad data: " + e);}
    }
    return calculation();
  }

}
