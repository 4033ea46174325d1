/*
 * Property-sheet view that observes a ResultRepository. logStarted stores the repository and
 * builds the rows, newResult shows the iteration, and newProgressResult shows F(x), every
 * coordinate and each server's profit. logDisposed unregisters the view and clears it. Every Swing
 * change goes through invokeLater, and setup must run before any result arrives because the labels
 * are created there.
 */
package lt.allerex.gmj.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.propertySheet.ComponentPresenter;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.allerex.gmj.propertySheet.SimpleProperty;

public class ResultSheet extends PropertySheet implements ResultObserver {
	protected ResultRepository set = null;

	protected JLabel iteration;

	protected JLabel value;

	protected JLabel[] dimensions;
	protected JLabel[] profit;
    
	/**
	 * There is one label per server, placed after coordinates 1, 3 and 5.
	 */
	static final String[] myProfit = { "pelnas", "pelnas", "pelnas"};

	/**
	 * These six-slot arrays fit a point of at most six coordinates.
	 */
	double[] X = new double[6];
	double[] Y = new double[6];
	
	public void logStarted(ResultRepository set) {
		this.set = set;
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					setup();
				}
			});
	}

	public void logDisposed(ResultRepository set) {
        set.removeObserver(this);
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					removeAll();
				}
			});
	}

	public void newResult(ResultRepository set) {
		// The result is read on the calling thread, so the runnable shows this result even if
		// newer ones arrive first.
		final Result r = set.lastResult();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				iteration.setText(String.valueOf(r.iteration));
			}
		});
	}

	public void newProgressResult(ResultRepository set) {
		final Result r = set.lastResult();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				value.setText(format(r.value));
				int j=0;
				for (int i = 0; i < r.point.x.length; i++) {
					dimensions[i].setText(format(r.point.x[i]));
					X[i] = r.point.x[i];
					// Both coordinates of a pair get the same server's profit: i=0 and i=1 store
					// p(0), and i=2 and i=3 store p(1).
					Y[i] = ResultSheet.this.set.task().p(j);
					if(i==1 || i == 3 || i == 5) {
						profit[j].setText(format(ResultSheet.this.set.task().p(j)));
						j++;
					}
				}
			}
		});
	}

	/**
	 * Rounds to three decimals, then cuts to seven characters: 1234.56789 becomes "1234.568",
	 * which is cut to "1234.56".
	 */
	private String format(final double value) {
		String val = String.valueOf(Math.round(value * 1000d) / 1000d);
		if (val.length() > 7) {
			val = val.substring(0, 7);
		}
		return val;
	}

	private String format(final int value) {
		return String.valueOf(value);
	}

	public void finalResult(ResultRepository set) {
	}

	protected void setup() {
		removeAll();
		add(new Header("Property", "Value"));
		iteration = new JLabel("", SwingConstants.CENTER);
		add(new SimpleProperty("Iteration", new ComponentPresenter(iteration)));
		value = new JLabel("", SwingConstants.CENTER);
		add(new SimpleProperty("F(x)", new ComponentPresenter(value)));

		// The row count follows the task's dimensions, while the profit labels are fixed at three.
		String[] ss = set.task().domain().dimensions();
		dimensions = new JLabel[ss.length];
		profit = new JLabel[myProfit.length];

		int j=0;
		for (int i = 0; i < ss.length; i++) {
			dimensions[i] = new JLabel("", SwingConstants.CENTER);
			add(new SimpleProperty(ss[i], new ComponentPresenter(dimensions[i])));
			// a profit row follows each server's price/capacity pair
		    if(i==1 || i == 3 || i == 5) {
		    	profit[j] = new JLabel("", SwingConstants.CENTER);
				add(new SimpleProperty(this.myProfit[j], new ComponentPresenter(profit[j])));
				j++;
		    }
		}
		
		complete();
	}
}
