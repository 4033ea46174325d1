package lt.selmera.charts;

public class MathAxisMapper implements AxisMapper {

	/** mapped values should lie in this **/
	public NormalizedRange range = new NormalizedRange();

	/** converts key to string **/
	public String formatKey(Object key) {
		// Keys must be Double; any other type throws ClassCastException.
		return range.formatPrecise(((Double)key).doubleValue());
	}

	/** convert labelNumber to label of the axis **/
	public String label(int l) {
		return range.format(range.min() + range.step()*l);
	}

	/** number of labels in an axis **/
	public int labelCount() {
		return range.steps();
	}

	/** map value on an axis of given length **/
	public int map(int length, Object v) {
		return range.map(length, ((Double)v).doubleValue());
	}

	/** map label on an axis of given length **/
	public int mapLabel(int length, int labelNumber) {
		// Spreads labels evenly over length: with 6 labels on 500 pixels, label 2 maps to 200. A
		// single label divides by zero.
		return length * labelNumber / (labelCount()-1);
	}

	/** prepare and axis for mapping **/
	public void prepare() {
		// normalize rounds min and max outward to whole steps, so labels land on round values.
		range.normalize();
	}

	/** register value that will be displayed in an axis mapped with this
		mapper **/
	public void registerKey(Object v) {
		double m = ((Double)v).doubleValue();
		range.updateRange(m);
	}


}
