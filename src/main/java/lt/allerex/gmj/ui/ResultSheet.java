/*
 * Shows the latest optimization result as a sheet of labels: the iteration, the function value and
 * one row per domain dimension. As a ResultRepository observer, logStarted builds the rows,
 * newResult sets the iteration, newProgressResult sets the value and coordinates, and logDisposed
 * detaches and clears. Each change is queued with invokeLater, so the observer calls may arrive on
 * any thread. Because invokeLater runs tasks in order, updates queued after logStarted find the
 * labels that setup created.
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
	protected ResultRepository set = null;
	protected JLabel iteration;
	protected JLabel value;
	protected JLabel[] dimensions;

	public void logStarted(ResultRepository anObject) {
		set = anObject;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setup();
			}
		});
	}

	public void logDisposed(ResultRepository anObject) {
		// Stops further notifications before the rows are removed, so no queued update targets a
		// cleared sheet from a later result.
		anObject.removeObserver(this);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				removeAll();
			}
		});
	}

	public void newResult(ResultRepository anObject) {
		// The result is read now on the calling thread, so the label shows this call's result even
		// if newer ones arrive first.
		final Result r = anObject.lastResult();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				iteration.setText(String.valueOf(r.iteration));
			}
		});
	}

	/**
	 * Rounds to three decimals and cuts to 7 characters, e.g. 3.14159 gives "3.142" and 12345.6789
	 * gives "12345.6"; the integer part and exponent notation are not cut.
	 */
	private String format(double number) {
		String n = String.valueOf(Math.round(number * 1000.0) / 1000.0);
		if (n.length() > 7 && n.indexOf('E') < 0) {
			// For 1234567.891 the dot sits at index 7, so the cut keeps "1234567" and drops the
			// dot and decimals.
			n = n.substring(0, Math.max(7, n.indexOf('.')));
		}

		return n;
	}

	private String format(int number) {
		return String.valueOf(number);
	}

	public void newProgressResult(ResultRepository anObject) {
		final Result r = anObject.lastResult();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				value.setText(format(r.value));
				// Indexes the labels by coordinate, so the point must not have more coordinates
				// than the domain has names.
				for (int i = 0; i < r.point.x.length; i++)
					dimensions[i].setText(format(r.point.x[i]));
			}
		});
	}

	public void finalResult(ResultRepository anObject) {
	}

	protected void setup() {
		removeAll();

		add(new Header("Property", "Value"));

		iteration = new JLabel("", JLabel.CENTER);
		add(new SimpleProperty("Iteration", new ComponentPresenter(iteration)));

		value = new JLabel("", JLabel.CENTER);
		add(new SimpleProperty("F(x)", new ComponentPresenter(value)));

		// Row order matches coordinate order, which newProgressResult relies on when it fills
		// dimensions[i].
		String[] dims = set.task().domain().dimensions();
		dimensions = new JLabel[dims.length];
		for (int i = 0; i < dims.length; i++) {
			dimensions[i] = new JLabel("", JLabel.CENTER);
			add(new SimpleProperty(dims[i], new ComponentPresenter(dimensions[i])));
		}

		complete();
	}
}
