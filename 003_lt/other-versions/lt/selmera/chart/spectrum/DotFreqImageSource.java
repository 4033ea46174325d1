/*
 * Accumulates points into the inherited width-by-height imageData buffer, mapping each (x, y)
 * through the two axis mappers and adding a plus-shaped dot: +2 at the centre, +1 at each
 * in-bounds neighbour.
 */
package lt.selmera.chart.spectrum;

import lt.selmera.awt.MathImageSource;
import lt.selmera.chart.AxisMapper;

public class DotFreqImageSource
        extends MathImageSource
{
	protected AxisMapper xMapper;
	protected AxisMapper yMapper;

	public DotFreqImageSource(int w, int h, AxisMapper _xMapper, AxisMapper _yMapper)
	{
		super(w, h);
		xMapper = _xMapper;
		yMapper = _yMapper;
	}

	public final void addPoint(Object x, Object y)
	{
		try {
			int xx = xMapper.map(width-1, x);
			if ( xx<0 || xx>=width ) return;
			// Flips y so row 0 is the top; with height 100, a mapped value of 0 lands on row 99.
			int yy = height-1-yMapper.map(height-1, y);
			imageData[xx + yy*width] += 2;
			// Neighbour checks keep edge points from wrapping into adjacent rows.
			if ( (xx-1)>=0 ) imageData[xx-1 + yy*width] += 1;
			if ( (xx+1)<width ) imageData[xx+1 + yy*width] += 1;
			if ( (yy-1)>=0 ) imageData[xx + (yy-1)*width] += 1;
			if ( (yy+1)<height ) imageData[xx + (yy+1)*width] += 1;
		} catch ( java.lang.ArrayIndexOutOfBoundsException e ) {
			// points mapped outside the image are ignored
		}
	}
}
