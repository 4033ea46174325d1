/*
 * Drives the two-dimensional cutting analysers through their Swing fields. Each test hands prepare
 * a result set, either from a short cut3D minimization or built by hand, then types the sheet
 * size, time limit and piece list and clicks Run. The status helper waits for the status label to
 * change, and the layout helper checks the drawn pieces against the sheet bounds and each other
 * and sums their area. A last test hands a logged cut3D point to Analyser3D and packs the
 * three-dimensional problem it leaves in Settings.problems. Every window is disposed after each
 * test so the next one starts with none open.
 */
package lt.allerex.gmj.analysis;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.methods.Mig1;
import lt.allerex.gmj.methods.MethodsTest;
import lt.allerex.gmj.tasks.cut3D;
import lt.allerex.gmj.ui.ResultSet;

import org.junit.After;
import org.junit.Test;

import com.solsavan.settings.Settings;

public class CuttingTest {

	@After
	public void close() {
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			w[i].dispose();
	}

	/** Waits for the cutting run to write its status line. */
	private static String status(JLabel label, String before) throws Exception {
		// Gives the run up to 300 x 50 ms = 15 s to change the label away from the given text; the
		// text is returned whether or not it changed, so the caller's assertion reports a timeout.
		for (int i = 0; i < 300 && label.getText().equals(before); i++)
			Thread.sleep(50);
		return label.getText();
	}

	/** Checks that the drawn patterns lie apart on the sheet; returns their area. */
	private static int layout(DrawingPanel panel, int height, int width) {
		// Two used pieces overlap only when their spans cross on both axes with strict
		// inequalities, so shared edges are allowed; unused patterns count neither for area nor
		// overlap. Example: used 40 x 25 pieces at left 0 and left 40 meet at x = 40 and pass.
		assertEquals(height, panel.m_iBottom);
		assertEquals(width, panel.m_iRight);
		int area = 0;
		for (int i = 0; i < panel.m_pPatterns.size(); i++) {
			Plokste a = (Plokste)panel.m_pPatterns.get(i);
			if (!a.m_bUsed) continue;
			area += a.getArea();
			assertTrue(a.nLeft >= 0 && a.nTop >= 0 && a.nRight <= width && a.nBottom <= height);
			for (int j = i + 1; j < panel.m_pPatterns.size(); j++) {
				Plokste b = (Plokste)panel.m_pPatterns.get(j);
				assertFalse(b.m_bUsed && a.nLeft < b.nRight && b.nLeft < a.nRight && a.nTop < b.nBottom && b.nTop < a.nBottom);
			}
		}
		return area;
	}

	@Test
	public void cuttingRunsOnTheResultsOfCut3D() throws Exception {
		cut3D task = new cut3D();
		assertEquals(NonGuillotine.class, task.analyzers()[0]);
		Mig1 mig1 = new Mig1();
		mig1.iterations = 5;
		// false skips the comparison of each logged value with a fresh f call, since cut3D is not
		// checked for giving the same value twice.
		ResultSet results = MethodsTest.minimize(mig1, task, false);
		Result best = results.lastResult();
		assertTrue(best.value >= 0 && best.value < 200 * 200 * 200);
		// the value is for the weights at the point, which stays as it was
		Point p = new Point(best.point);
		assertTrue(task.f(p) < 200 * 200 * 200);
		assertArrayEquals(best.point.x, p.x, 0);

		Guillotine guillotine = new Guillotine();
		guillotine.prepare(results);
		guillotine.txtHeight.setText("50");
		guillotine.txtWidth.setText("80");
		guillotine.txtTime.setText("3");
		// Four pieces, one per line, each as two numbers split by a semicolon, to be cut from a 50
		// by 80 sheet.
		guillotine.txtData.setText("40;25\n40;25\n30;20\n10;70");
		guillotine.btnRun.doClick();
		// Using the label's text at the moment of the click as the baseline makes status wait for
		// whatever the run writes next.
		String s = status(guillotine.lblStatus, guillotine.lblStatus.getText());
		int area = layout(guillotine.pnlMain, 50, 80);
		// Any of three ending messages is accepted, and the third must name exactly the area that
		// layout measured.
		assertTrue(s, s.equals("All area was filled.") || s.equals("All patterns were used.") || s.equals("Done. Filled area is " + area + " units."));
		// At least the two 40 x 25 pieces, 2000 units, must have been placed.
		assertTrue(area >= 40 * 25 * 2);

		NonGuillotine nonGuillotine = new NonGuillotine();
		nonGuillotine.prepare(results);
		nonGuillotine.txtHeight.setText("50");
		nonGuillotine.txtWidth.setText("80");
		nonGuillotine.txtTime.setText("3");
		nonGuillotine.txtData.setText("40;25\n40;25\n30;20\n10;70");
		nonGuillotine.btnRun.doClick();
		s = status(nonGuillotine.lblStatus, nonGuillotine.lblStatus.getText());
		area = layout(nonGuillotine.pnlMain, 50, 80);
		assertTrue(s, s.equals("All area was filled.") || s.equals("All patterns were used.") || s.equals("Done. Filled area is " + area + " units."));
	}

	@Test
	public void cutAnalyserDrawsItsSheet() throws Exception {
		cutAnalyser analyser = new cutAnalyser();
		analyser.prepare(new ResultSet(new Mig1(), new cut3D()));
		analyser.txtHeight.setText("100");
		analyser.txtWidth.setText("40");
		analyser.txtTime.setText("2");
		analyser.txtData.setText("40;50\n40;50");
		analyser.btnRun.doClick();
		// Two 40 x 50 pieces cover the 100 x 40 sheet exactly (2 x 2000 = 4000), so the run must
		// report a full fill.
		assertEquals("All area was filled.", status(analyser.lblStatus, "Please wait..."));
		// Waits up to 5 s more for the panel to record a non-zero bottom before its layout is
		// checked.
		for (int i = 0; i < 100 && analyser.pnlMain.m_iBottom == 0; i++)
			Thread.sleep(50);
		assertEquals(100 * 40, layout(analyser.pnlMain, 100, 40));
		analyser.btnClear.doClick();
		assertEquals("", analyser.txtData.getText());
	}

	@Test
	public void analyser3DPacksTheCutPieces() throws Exception {
		ResultSet results = new ResultSet(new Mig1(), new cut3D());
		// One result is logged at a hand-set point so that prepare has a last result to read.
		results.startLog();
		Point p = new Point(new cut3D().domain());
		p.x = new double[] {10, 20, 100, 60, 12};
		results.log(new Result(0, p, 1));
		new Analyser3D().prepare(results);
		assertTrue(Settings.mainDialog.isVisible());
		// 12 pieces of 10 x 20 fit on the 100 x 60 sheet
		com.solsavan.data.PackingDataSource.PackingProblem problem = (com.solsavan.data.PackingDataSource.PackingProblem)Settings.problems.get(0);
		com.solsavan.packing.PackingAlgorithm packing = new com.solsavan.packing.PackingAlgorithm(problem, new int[] {10, 44, 8, 82, 14});
		// A total volume of 12 x 10 x 20 = 2400 shows that twelve pieces of 10 by 20 were created.
		assertEquals(12 * 10 * 20, packing.getObjectsVolume());
		packing.packUsingLayers(packing.layerChooserByObjDims, 100);
		assertEquals(12, packing.getBestPacking().size());
	}
}
