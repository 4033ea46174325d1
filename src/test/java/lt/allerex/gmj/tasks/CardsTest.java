/*
 * Sets up the Cards task through its property sheet, pointing it at the plokstes.dat data, then
 * checks that simulated annealing picks cards whose sum comes within 2 of M, the value being |M -
 * sum|. A second test tunes the annealing parameters by minimizing SAParamOptimizer with Lpmin,
 * and checks that an unreadable data URL makes f throw.
 */
package lt.allerex.gmj.tasks;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.swing.JComboBox;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.methods.Lpmin;
import lt.allerex.gmj.methods.MethodsTest;
import lt.allerex.gmj.methods.SimulatedAnnealing;
import lt.allerex.gmj.propertySheet.PropertySheet;

import org.junit.Test;

public class CardsTest {

	/**
	 * A file URI built from a relative path, so the tests must run from the project root.
	 */
	private static final String DATA = new File("src/main/resources/data/plokstes.dat").toURI().toString();

	@Test
	public void annealingPicksCardsThatAddUpToM() throws Exception {
		Cards cards = new Cards();
		PropertySheet sheet = new PropertySheet();
		cards.customize(sheet);
		java.awt.Component[] rows = PropertySheetTest.rows(sheet);
		((JComboBox)rows[1]).setSelectedIndex(0);
		// Row 0 is a label and row 1 the first editor, a combo box; choosing its item 0 must set
		// ip to 0.
		assertEquals(0, cards.ip);
		// The first text field holds the data URL; type fires focus-lost, which stores it in
		// cards.url.
		PropertySheetTest.type(PropertySheetTest.fields((java.awt.Container)sheet.getViewport().getView(), new Vector())[0], DATA);
		assertEquals(DATA, cards.url);

		// a random first point: every card holds one of its options
		cards.reset();
		Point first = cards.initialPoint();
		// Each coordinate must lie strictly between 0 and 9999.
		for (int i = 0; i < cards.n; i++)
			assertTrue(first.x[i] > 0 && first.x[i] < 9999);

		SimulatedAnnealing sa = new SimulatedAnnealing();
		sa.iterations = 2000;
		// the card domain only holds the cards, with no box to keep to
		lt.allerex.gmj.ui.ResultSet results = new lt.allerex.gmj.ui.ResultSet(sa, cards);
		results.startLog();
		results.resume();
		results.setResult(sa.run(results, cards));
		Result best = results.lastResult();
		// The value must equal a fresh f and also |M - sum| of the coordinates, so f measures the
		// distance from the target; a best value within 2 of zero is accepted.
		assertEquals(cards.f(best.point), best.value, 0);
		double sum = 0;
		for (int i = 0; i < cards.n; i++)
			sum += best.point.x[i];
		assertEquals(Math.abs(cards.M - sum), best.value, 0);
		assertEquals(0, best.value, 2);
	}

	@Test
	public void annealingParametersAreTuned() throws Exception {
		SAParamOptimizer optimizer = new SAParamOptimizer();
		optimizer.customize(new PropertySheet());
		optimizer.url = DATA;
		// Small counts, with Lpmin given 8 iterations from 4 initial points, keep the tuning run
		// short.
		optimizer.iters = 200;
		optimizer.N = 5;
		Lpmin lpmin = new Lpmin();
		lpmin.iterations = 8;
		lpmin.initialPoints = 4;
		Result best = MethodsTest.minimize(lpmin, optimizer, false).lastResult();
		assertTrue(best.point.x[0] >= 200 && best.point.x[0] <= 40000);
		assertTrue(best.value >= 0 && best.value < 20);

		// with no cards to read the tuning fails and gives no value
		optimizer = new SAParamOptimizer();
		optimizer.url = DATA + "-missing";
		try {
			optimizer.f(best.point);
			fail();
		} catch (RuntimeException e) {
		}
	}
}
