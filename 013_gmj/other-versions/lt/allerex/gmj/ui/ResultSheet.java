/*
 * Shows the progress of a result repository as a property sheet of labels. logStarted keeps the
 * repository and queues setup on the Swing event thread, which builds one row for the iteration,
 * one for F(x), one per domain dimension and one profit row after each odd-indexed dimension.
 * newResult refreshes the iteration label, and newProgressResult refreshes the value, dimension
 * and profit labels. These updates assume setup has already built the labels.
 */
package lt.allerex.gmj.ui;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.propertySheet.ComponentPresenter;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.allerex.gmj.propertySheet.SimpleProperty;

public class ResultSheet extends PropertySheet implements ResultObserver {

	/**
	 * Set by logStarted; setup and the progress updates read the task through it.
	 */
	protected ResultRepository set = null;

	protected JLabel iteration;
	protected JLabel value;
	protected JLabel[] dimensions;
	protected JLabel[] profit;

	static final String[] myProfit = new String[] {
		"pelnas","pelnas","pelnas","pelnasM"
	};

	/**
	 * Latest point coordinates, with Y holding at the same index the p(k) value of that
	 * coordinate's pair.
	 */
	double[] X = new double[8];
	double[] Y = new double[8];

	@Override
	public void logStarted(ResultRepository log) {
		set = log;

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				setup();
			}
		});
	}

	@Override
	public void logDisposed(ResultRepository log) {
		// Unregistering first stops further results from reaching a sheet that is being cleared.
		log.removeObserver(this);

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				removeAll();
			}
		});
	}

	@Override
	public void newResult(ResultRepository log) {
		// Read on the notifying thread, before the deferred update runs.
		final Result result = log.lastResult();

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				iteration.setText(String.valueOf(result.iteration));
			}
		});
	}

	@Override
	public void newProgressResult(ResultRepository log) {
		final Result result = log.lastResult();

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				value.setText(format(result.value));

				// k counts pairs of dimensions: for i = 0..3, Y gets p(0), p(0), p(1), p(1), and
				// profit[0] is set at i = 1, profit[1] at i = 3.
				int k = 0;
				for(int i = 0; i < result.point.x.length; i++) {
					dimensions[i].setText(format(result.point.x[i]));
					X[i] = result.point.x[i];
					Y[i] = set.task().p(k);
					// every second dimension closes a profit entry
					if((i % 2) != 0) {
						profit[k].setText(format(set.task().p(k)));
						k++;
					}
				}
			}
		});
	}

	@Override
	public void finalResult(ResultRepository sender) {
	}

	private String format(double d) {
		// Rounds to three decimals and then cuts the text to seven characters, so 3.14159 shows
		// "3.142" and 1234.5678 shows "1234.56".
		String s = String.valueOf(Math.round(d * 1000) / 1000.0);
		if(s.length() > 7) {
			s = s.substring(0, 7);
		}
		return s;
	}

	private String format(int i) {
		return String.valueOf(i);
	}

	protected void setup() {
		removeAll();

		add(new Header("Property", "Value"));

		iteration = new JLabel("", JLabel.CENTER);
		add(new SimpleProperty("Iteration", new ComponentPresenter(iteration)));

		value = new JLabel("", JLabel.CENTER);
		add(new SimpleProperty("F(x)", new ComponentPresenter(value)));

		String[] dimensionNames = set.task().domain().dimensions();
		dimensions = new JLabel[dimensionNames.length];

		profit = new JLabel[myProfit.length];
		int k = 0;
		// Same pairing as newProgressResult, so profit[k] follows dimension 2k+1.
		for(int i = 0; i < dimensionNames.length; i++) {
			dimensions[i] = new JLabel("", JLabel.CENTER);
			add(new SimpleProperty(dimensionNames[i], new ComponentPresenter(dimensions[i])));
			{
				if((i % 2) != 0) {
					profit[k] = new JLabel("", JLabel.CENTER);
					add(new SimpleProperty(myProfit[k], new ComponentPresenter(profit[k])));
					k++;
				}
			}
		}

		complete();
	}
}
