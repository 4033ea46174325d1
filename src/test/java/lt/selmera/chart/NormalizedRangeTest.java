package lt.selmera.chart;

import static org.junit.Assert.*;

import org.junit.Test;

public class NormalizedRangeTest {

	/** A chart of a run that has logged one value of -1 or less. */
	@Test(timeout = 5000)
	public void singleNegativeValueGetsARangeThatHoldsIt() {
		// The timeout makes a normalize that never ends fail instead of hanging the build.
		NormalizedRange range = new NormalizedRange();
		range.updateRange(-3);
		range.normalize();
		assertTrue(range.min() <= -3 && range.max() >= -3);
		assertTrue(range.range() > 0 && range.steps() > 1);
	}

	/** The axes of the other chart package fit negative data and an empty axis. */
	@Test(timeout = 5000)
	public void chartsAxisFitsNegativeValuesAndNone() {
		lt.selmera.charts.NormalizedRange range = new lt.selmera.charts.NormalizedRange();
		range.updateRange(-47);
		range.updateRange(-23);
		range.normalize();
		// -47 and -23 round outward to the tens: -50 and -20.
		assertEquals(-50, range.min(), 1e-9);
		assertEquals(-20, range.max(), 1e-9);
		range = new lt.selmera.charts.NormalizedRange();
		range.updateRange(-3);
		range.normalize();
		assertTrue(range.min() <= -3 && range.max() > range.min());
		range = new lt.selmera.charts.NormalizedRange();
		range.normalize();
		// With no values at all, the axis falls back to 0..1.
		assertEquals(0, range.min(), 0);
		assertEquals(1, range.max(), 0);
	}

	/** A tip asked of a chart before its first objects. */
	@Test
	public void chartWithNoObjectsHasNoTip() {
		assertNull(new lt.selmera.chart.chart2D.Chart2D().tipAt(new java.awt.Point(5, 5)));
	}
}
