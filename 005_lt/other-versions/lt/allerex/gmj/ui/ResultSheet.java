/*
 * Shows the latest improving result of a ResultRepository as rows of a property sheet: the
 * iteration, the function value and one row per domain dimension. A new log rebuilds the rows from
 * the task's domain, and each progress event refreshes the labels. An old log detaches the sheet
 * and empties it.
 */
package lt.allerex.gmj.ui;

import java.awt.Button;
import java.awt.Label;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.propertySheet.ComponentPresenter;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.allerex.gmj.propertySheet.SimpleProperty;

public class ResultSheet extends PropertySheet implements ResultObserver {
	protected 	ResultRepository 	set;
	protected 		Label 			iteration;
	protected 		Button 			convergence;
	protected 		Button 			spectrum;
	protected 		Label 			value;
	protected 		Label[] 		dimensions;
	protected 		Button[] 		projections;

	public void newLog(ResultRepository r) {
		set = r;
		setup();
	}

	public void oldLog(ResultRepository r) {
		r.removeObserver(this);
		removeAll();
	}

	public void newResult(ResultRepository r) {
	}
	
    private String format(double value) {
        // Rounds to 3 decimals, then cuts to 7 characters. 3.14159 gives "3.142"; 12345.6789 gives
        // "12345.679", cut to "12345.6". The integer part and exponent notation are not cut.
        String s = String.valueOf(Math.round(value*1000.0)/1000.0);
        if (s.length()>7 && s.indexOf('E')<0) s = s.substring(0,Math.max(7,s.indexOf('.')));
        return s;
    }

    private String format(int value) {
        return String.valueOf(value);
    }
	
	public void newProgressResult(ResultRepository repository) {
		// log sets lastResult before it sends the progress event, so this is the result that just
		// became the new best.
		Result r = repository.lastResult();
		iteration.setText(String.valueOf(r.iteration));
		value.setText(format(r.value));
		// The point must have no more coordinates than the domain has dimensions, because setup
		// sized the labels from the domain.
		for (int i=0; i<r.point.x.length; i++) {
			dimensions[i].setText(format(r.point.x[i]));
		}
	}

	public void finalResult(ResultRepository r) {
	}

    protected void setup() {
		// Runs for each new log, so the rows of the previous log are cleared first.
		removeAll();
        add(new Header("Property","Value"));
        iteration = new Label("",Label.CENTER);
        add(new SimpleProperty("Iteration",new ComponentPresenter(iteration)));
        value = new Label("",Label.CENTER);
        add(new SimpleProperty("F(x)",new ComponentPresenter(value)));
        // The row count follows the task's domain, read from the repository given to newLog.
        String dim[] = set.task().domain().dimensions();
        dimensions = new Label[dim.length];
        projections = new Button[dim.length];
        for (int i=0; i<dim.length; i++) {
			dimensions[i] = new Label("",Label.CENTER);
            projections[i] = new Button("Projection");
            add(new SimpleProperty(dim[i],
                new ComponentPresenter(dimensions[i])
			)	);
        }
        validate();
        repaint();
    }
}
