/*
 * A task that picks one numeric option per card so that the total comes as close as possible to a
 * target M without passing it. reset reads the card count, M and each card's option row from a URL
 * into g, padding unused slots with 9999. initialPoint builds a first choice and nextPoint changes
 * one card per step. f scores a point so that going over M costs more than any shortfall. reset
 * must run before the other methods, because n, M and g are only set there.
 */
package lt.allerex.gmj.tasks;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.StringTokenizer;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.GlobalTools;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SATask;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.UrlProperty;

public class Cards extends AbstractTask implements SATask {

	/**
	 * Starts with 40 card dimensions until reset calls setN with the count read from the file.
	 */
	private CardsDomain domain = new CardsDomain(40);

	public String url = "D:/plokstes.dat";
	public String old_url = "";
	public int ip = 1; // initial point: 0 - random point, 1 - greedy point
	int n, M;
	double g[][];
    int maxpl = 40;
	Random random = new Random();

	public void customize(PropertyManager manager) {
		// Replaces the default path with plokstes.dat under the code base; the two properties are
		// bound to the ip and url fields by name.
		url = new String(GlobalTools.getCodeBase()+"plokstes.dat");
		String[] functions = {"Random point", "Greedy point"};
		manager.add(new ChoiceProperty("Initial point", new FieldProvider(this, "ip"), functions));
		manager.add(new UrlProperty("Data file URL", new FieldProvider(this, "url")));
	}

	public Domain domain() {
		return domain;
	}

	/**
	 * Greedy mode (ip 1) gives each card the first option in its row that still keeps the running
	 * total at or below M. A card with no such option keeps the value the new Point starts with.
	 * Any other ip gives each card a random option.
	 */
	public Point initialPoint() {
		Point p = new Point(domain);
		if (ip==1) {
            int n1 = 0;
			double[] d = p.x;
			for (int i=0; i<n; i++) {
				for (int j=0; j<maxpl; j++) {
					if (n1 + g[i][j] <= M) {
						n1 += g[i][j];
						d[i] = g[i][j];
						break;
					}
				}
			}
			return p;
		} else {
			// Each card takes one of its options at random.
			for (int i=0; i<n; i++) p.x[i] = g[i][random.nextInt(kiek(g[i]))];
			return p;
		}
	}

	public void reset() {
		random = new Random();
		// Skips reading when url is the same String object as old_url. On any read error old_url
		// is left unchanged, so the next reset tries again.
		if (url == old_url) return; 

		try {
			URL tmyurl = new URL(url);
			System.out.println("Reading data from: "+tmyurl.getHost()+tmyurl.getFile());
			URLConnection tmycon = tmyurl.openConnection();
            System.out.println("Data type: "+tmycon.getContentType()+
                               " with size: "+tmycon.getContentLength());

            InputStream is = tmycon.getInputStream();
            DataInputStream br = new DataInputStream(is);
			String line = br.readLine();
			n = Integer.parseInt(line);
			M = Integer.parseInt(br.readLine());
            System.err.println(M);
			g = new double[n][maxpl];
			// 9999 marks an empty slot, which kiek and didesnis skip.
			for (int i=0; i<n; i++) for (int j=0; j<maxpl; j++) g[i][j] = 9999;

			for (int i=0; i<n; i++) {
				line = br.readLine();
				StringTokenizer st = new StringTokenizer(line, " \t\n\r", false);
				int j = 0;
				while(st.hasMoreTokens()) {
				  String col1 = st.nextToken();
				  if (col1.length() == 0) System.out.println("Token was blank");
				  g[i][j] = Integer.parseInt(col1);
                                  j++;
				}
			}
			br.close();
			domain.setN(n);
			old_url = url; // mark current url as old
		} catch (Exception e) {
			System.err.println("Error reading data file!!! - "+e.toString());
			e.printStackTrace();
		}
	}

	public void print(double[] d) {
		double sum = 0;
		for (int i=0; i<n; i++) {
			System.out.print((int) d[i] + " ");
			sum += d[i];
		}
		System.out.println(" = "+((int) sum));
	}

 	/**
 	 * Adds only the first n entries, so dimensions past the card count are ignored.
 	 */
 	double sum(double[] d) {
		double sum = 0;
		for (int i=0; i<n; i++) sum += d[i];
		return sum;
	}

    /**
     * Both helpers return 0 when nothing matches, the same value as a match at index 0.
     */
    int mazesnis(double[] mas, double sk) {
     for (int i=0;i<mas.length;i++) if (mas[i] < sk) return i; 
     return 0;
    }
    int didesnis(double[] mas, double sk) {
     for (int i=0;i<mas.length;i++) if (mas[i] > sk && mas[i] < 9999) return i; 
     return 0;
    }
    /**
     * Counts slots that are positive and below 9999; for a row 4, 7, 9, 9999 it gives 3.
     */
    int kiek(double[] mas) {
     int n=0;
     for (int i=0;i<mas.length;i++) if (mas[i] > 0 && mas[i] < 9999) n++; 
     return n; 
    }

	// changes one card per step, starting from a random position
    public Point nextPoint(Point p) {
        // Example for a card whose row is 4, 7, 9: mi is 0, 1 or 2. A value of 2 sets the card to
        // 9 and ends the loop. A value of 0 sets it to 4 and moves on to the next card, wrapping
        // past n.
        int k = (int) Math.floor(p.x.length * random.nextDouble());
        boolean ok = false;
                  Point rd = new Point(p);
                  double[] d = rd.x;

        do {
                    int mi = random.nextInt(kiek(g[k])); 
          if (mi != 0) {
                    d[k] = g[k][mi]; ok = true;  // random other option
          } else {
                    d[k] = g[k][0]; k = (k+1) % n;  // first option, try next card
          }
        } while (!ok);
        return rd;
    }

	public double f(Point pt) {
		// With M 100, a sum of 95 scores 5, but a sum of 105 gives d of -5 and scores 105. Any
		// overshoot therefore ranks worse than any shortfall.
		double d = M - sum(pt.x);

		if (d < 0) d = M - d;
		return d;
	}
 
	public void finish() { }
  
	static Class spectrumClass;


	/**
	 * The Spectrum class is looked up once and cached in the static field. A failed lookup becomes
	 * NoClassDefFoundError.
	 */
	public Class[] analyzers() throws ClassNotFoundException {
		Class c = spectrumClass;
		Class[] cs = new Class[1];
 		if (c == null) {
			try {
				c = spectrumClass = Class.forName("lt.allerex.gmj.analysis.Spectrum");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		cs[0] = c;
		return cs;
	}

}
