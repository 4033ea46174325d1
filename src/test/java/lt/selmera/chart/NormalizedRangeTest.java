package lt.selmera.chart;

import static org.junit.Assert.*;

import org.junit.Test;

public class NormalizedRangeTest {

	/** A chart of a run that has logged one value of -1 or less. */
	@Test(timeout = 5000)
	public void singleNegativeValueGetsARangeThatHoldsIt() {
		NormalizedRange range = new NormalizedRange();
		range.updateRange(-3);
		range.normalize();
		assertTrue(range.min() <= -3 && range.max() >= -3);
		assertTrue(range.range() > 0 && range.steps() > 1);
	}
}
