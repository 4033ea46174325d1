package lt.selmera.charts;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Base for chart axes: holds the mapper, an optional label and the font used to draw it.
 * Subclasses decide orientation in draw and map.
 */
public abstract class Axis {
	
	/** mapper that defines axis characteristics **/
	public AxisMapper mapper;
	
	/** axis label **/
	protected String label;
	
	/** label font **/
	Font font = new Font("sanserif", Font.PLAIN, 8);

	/** construct an axis **/
	public Axis(AxisMapper m) {
		mapper = m;
	}
	
	/** draw an axis **/
	abstract public void draw(Graphics g, Rectangle bounds);

	/** prepare for drawing **/
	public void prepare() {
		// Must run after every value is registered and before any map or label call, so the mapper
		// can fix its range.
		mapper.prepare();
	}

	/** register a value that will be displayed using this mapper **/
	public void registerKey(Object v) {
		mapper.registerKey(v);
	}

	/** set axis label **/
	public void setLabel(String l) {
		label = l;
	}
	
}
