/*
 * Accumulates points into the inherited imageData pixel buffer, which is indexed row-major as
 * column plus row times width, so that places hit often build up higher values. Two AxisMapper
 * instances turn arbitrary x and y values into a pixel column and row.
 */
package lt.selmera.charts.spectrum;

import lt.selmera.awt.MathImageSource;
import lt.selmera.charts.AxisMapper;

public class DotFreqImageSource extends MathImageSource {

    protected AxisMapper xMapper;
    protected AxisMapper yMapper;

    public DotFreqImageSource(int width, int height, AxisMapper xMapper, AxisMapper yMapper) {
        super(width, height);
        this.xMapper = xMapper;
        this.yMapper = yMapper;
    }

    /**
     * Adds 2 to the mapped pixel and 1 to each of its four neighbours that lies inside the image.
     * A point whose index falls outside the array is dropped by the empty catch.
     */
    public final void addPoint(Object x, Object y) {
        try {
            int xI = xMapper.map(width - 1, x);
            // Flips the row so that larger y values land nearer the top row 0.
            int yI = height - 1 - yMapper.map(height - 1, y);
            imageData[xI + yI * width] += 2;
            if (xI - 1 >= 0) imageData[xI - 1 + yI * width] += 1;
            if (xI + 1 < width) imageData[xI + 1 + yI * width] += 1;
            if (yI - 1 >= 0) imageData[xI + (yI - 1) * width] += 1;
            if (yI + 1 < height) imageData[xI + (yI + 1) * width] += 1;
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

}
