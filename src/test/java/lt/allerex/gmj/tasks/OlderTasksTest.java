/*
 * Checks the Knapsack, Portfolio and WalrasModel tasks through their property sheets. sheetFields
 * builds a sheet for a task and collects its text fields in order, and PropertySheetTest.type
 * enters text and fires focus-lost so the field writes back into the task. Each test then
 * minimizes the task with Mig1 or Lpmin and compares the best value with known bounds or with
 * values read back from the task.
 */
package lt.allerex.gmj.tasks;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.swing.JTextField;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.methods.Lpmin;
import lt.allerex.gmj.methods.Mig1;
import lt.allerex.gmj.methods.MethodsTest;
import lt.allerex.gmj.propertySheet.PropertySheet;

import org.junit.Test;

public class OlderTasksTest {

	/**
	 * Base URI of the data folder; file names are appended to it directly.
	 */
	private static final String DATA = new File("src/main/resources/data").toURI().toString();

	private static JTextField[] sheetFields(lt.allerex.gmj.Task task) {
		PropertySheet sheet = new PropertySheet();
		task.customize(sheet);
		return PropertySheetTest.fields((java.awt.Container)sheet.getViewport().getView(), new Vector());
	}

	@Test
	public void knapsackPacksWithinTheWeight() throws Exception {
		Knapsack knapsack = new Knapsack();
		JTextField[] f = sheetFields(knapsack);
		// A missing file is refused: the field turns red and data_url keeps its earlier value.
		PropertySheetTest.type(f[1], DATA + "nothing-here.txt");
		assertEquals("http://norveda.txt", knapsack.data_url);
		assertEquals(java.awt.Color.red, f[1].getBackground());
		// with no data the run fails and gives no value
		try {
			knapsack.f(knapsack.domain().defaultPoint);
			fail();
		} catch (RuntimeException e) {
		}
		PropertySheetTest.type(f[1], DATA + "knapsack.txt");
		assertEquals(DATA + "knapsack.txt", knapsack.data_url);

		// the best packing of weight 10 costs 26: three of (2, 6), one of (3, 7) and one of (1, 1)
		Result best = MethodsTest.minimize(new Mig1(), knapsack, false).lastResult();
		// The best value is the packing's worth with its sign turned, so a value between -26 and 0
		// is a packing worth at most the known best of 26.
		assertTrue(best.value < 0 && best.value >= -26);
		PropertySheetTest.type(f[0], "12");
		assertEquals(12, knapsack.total_weight, 0);
		// With capacity 2 the best choice is one (2, 6) item rather than two (1, 1) items, so the
		// value cannot go below -6.
		knapsack.total_weight = 2;
		assertTrue(MethodsTest.minimize(new Mig1(), knapsack, false).lastResult().value >= -6);
	}

	@Test
	public void portfolioReadsSharesAndUsesTheirEdits() throws Exception {
		// Portfolio reads its shares when built, so the location must be set first; the test puts
		// it back at the end.
		System.setProperty("gmj.shares.url", DATA + "shares/one");
		Portfolio portfolio = new Portfolio();
		assertEquals(13.40 / 12.50, portfolio.VB_akcijos, 1e-12);
		JTextField[] f = sheetFields(portfolio);
		assertEquals(12, f.length);
		PropertySheetTest.type(f[0], "1");
		assertEquals(1, portfolio.Rizika);

		// all in Hermis shares: the utility follows the edited growth factor, also past the last knot
		Point hermis = new Point(portfolio.domain());
		hermis.x[9] = 1;
		double before = portfolio.f(hermis);
		PropertySheetTest.type(f[3], "3");
		assertEquals(3, portfolio.Hermio_akcijos, 0);
		assertTrue(portfolio.f(hermis) < before);

		Lpmin lpmin = new Lpmin();
		lpmin.iterations = 60;
		lpmin.initialPoints = 20;
		Result best = MethodsTest.minimize(lpmin, portfolio, false).lastResult();
		assertTrue(best.value < before);

		// a page with a forecast and no start value gives no growth factor
		File shares = java.nio.file.Files.createTempDirectory("shares").toFile();
		java.nio.file.Files.write(new File(shares, "oneX.txt").toPath(), "Akcijos X\nPrognoze = 13.40 \n".getBytes());
		// The property is a prefix: the page name is appended to it, so "one" with "X.txt" reads
		// oneX.txt.
		System.setProperty("gmj.shares.url", shares.toURI() + "one");
		assertEquals(0, portfolio.calculateShares("X.txt"), 0);
		System.setProperty("gmj.shares.url", DATA + "shares/one");
	}

	@Test
	public void walrasMarketReachesEquilibrium() throws Exception {
		WalrasModel model = new WalrasModel();
		JTextField[] f = sheetFields(model);
		PropertySheetTest.type(f[4], "0.02");
		assertEquals(0.02, model.Eps, 0);
		// a step of 0 would never end the grid count
		PropertySheetTest.type(f[f.length - 6], "0");
		// The refused 0 leaves X1Step at 1.
		assertEquals(1, model.X1Step, 0);
		// Coarser steps keep the grid count small, so each evaluation stays short.
		model.X1Step = model.X2Step = model.P1Step = model.P2Step = 4;
		model.Y1Step = model.Y2Step = 12;
		Lpmin lpmin = new Lpmin();
		lpmin.iterations = 300;
		Result best = MethodsTest.minimize(lpmin, model, false).lastResult();
		assertEquals(0, best.value, 1e-9);
		// 300 Lpmin iterations must leave 300 log entries.
		assertEquals(300, model.mylog.size());
		// The Eps typed into the sheet must reach the market object too.
		assertEquals(0.02, model.market.Eps, 0);
		LogAll last = (LogAll)model.mylog.lastElement();
		// The last entry holds server 0's profit rounded to three decimals.
		assertEquals(Math.round(model.getServerProfit(0) * 1000) / 1000.0, last.profit1, 1e-9);
	}
}
