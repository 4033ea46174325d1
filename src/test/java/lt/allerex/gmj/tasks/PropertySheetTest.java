/*
 * Checks how PropertySheet edits a task's and a domain's fields, and offers helpers that other
 * tests reuse. rows lists the sheet's labels and editors, fields walks the component tree depth
 * first for text fields, and type sets the text and fires focus-lost on every listener, which is
 * when the sheet parses and stores the value. An entry the sheet refuses turns the field red and
 * leaves the stored value as it was.
 */
package lt.allerex.gmj.tasks;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.propertySheet.PropertySheet;

import org.junit.Test;

public class PropertySheetTest {

	/** Labels and editors of the sheet, in the order of its rows. */
	static Component[] rows(PropertySheet sheet) {
		return ((Container)sheet.getViewport().getView()).getComponents();
	}

	/** Types the text into the field and leaves it, as a user does. */
	static void type(JTextField field, String text) {
		field.setText(text);
		// The sheet acts on focus loss, so setText alone would leave the task unchanged.
		FocusListener[] l = field.getFocusListeners();
		for (int i = 0; i < l.length; i++)
			l[i].focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	static JTextField[] fields(Container c, Vector found) {
		// Text fields are gathered depth first into found, which also serves as the result; a
		// JTextField's own children are not searched.
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++)
			if (cs[i] instanceof JTextField) found.addElement(cs[i]);
			else if (cs[i] instanceof Container) fields((Container)cs[i], found);
		JTextField[] f = new JTextField[found.size()];
		found.copyInto(f);
		return f;
	}

	@Test
	public void taskRowsEditItsFields() {
		Sin sin = new Sin();
		PropertySheet sheet = new PropertySheet();
		sin.customize(sheet);
		Component[] rows = rows(sheet);
		// Two rows, each a label and an editor.
		assertEquals(4, rows.length);
		assertEquals("Multiplier", ((JLabel)rows[0]).getText());

		JTextField multiplier = (JTextField)rows[1];
		Color normal = multiplier.getBackground();
		type(multiplier, "2.5");
		assertEquals(2.5, sin.multiplier, 0);
		type(multiplier, "abc");
		assertEquals(Color.red, multiplier.getBackground());
		// 5000 parses as a number yet is refused too, and the multiplier keeps 2.5.
		type(multiplier, "5000");
		assertEquals(Color.red, multiplier.getBackground());
		assertEquals(2.5, sin.multiplier, 0);
		type(multiplier, "3");
		assertEquals(normal, multiplier.getBackground());

		((JComboBox)rows[3]).setSelectedIndex(0);
		assertEquals(0, sin.function);
		Point p = new Point(sin.domain());
		p.x[0] = 1;
		// With function 0 and multiplier 3 the task gives 3 sin(x1); at x1 = 1 that is 3 sin(1).
		assertEquals(3 * Math.sin(1), sin.f(p), 1e-12);
	}

	@Test
	public void domainRowsKeepRangesAndConstraints() {
		SinDomain domain = new SinDomain();
		Point p = new Point(domain);
		p.x[0] = 1.5;
		p.x[1] = -0.5;
		// Before any edit, constraint 1 at (1.5, -0.5) gives 1.0.
		assertEquals(1.0, domain.constraintAt(1, p), 0);

		PropertySheet sheet = new PropertySheet();
		domain.customize(sheet);
		// header, three dimensions, constraint header, three constraints: a label and an editor each
		assertEquals(16, rows(sheet).length);
		JTextField[] f = fields((Container)sheet.getViewport().getView(), new Vector());
		// Three text fields per dimension and one per constraint: 3 x 3 + 3 = 12.
		assertEquals(3 * 3 + 3, f.length);

		// Per dimension the fields are min, start, max; an unparsable max leaves 2.0.
		type(f[0], "-1");
		assertEquals(-1.0, domain.min[0], 0);
		type(f[2], "x");
		assertEquals(2.0, domain.max[0], 0);
		// a start point past max is refused, and a later min does not let it in
		type(f[1], "5");
		type(f[0], "-1.5");
		assertEquals(-1.5, domain.min[0], 0);
		assertEquals(0.0, domain.defaultPoint.x[0], 0);

		// f[9] to f[11] are the constraints, so f[10] edits constraint 1.
		JTextField constraint = f[10];
		type(constraint, "x1*x2 - sin(x1)");
		assertEquals(1.5 * -0.5 - Math.sin(1.5), domain.constraintAt(1, p), 1e-12);
		// An unbalanced formula is refused and the previous formula stays in use.
		type(constraint, "x1 * (x2");
		assertEquals(Color.red, constraint.getBackground());
		assertEquals(1.5 * -0.5 - Math.sin(1.5), domain.constraintAt(1, p), 1e-12);
	}
}
