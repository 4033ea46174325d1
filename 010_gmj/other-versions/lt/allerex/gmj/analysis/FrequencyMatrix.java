/*
 * Counts hits over a resX by resY grid and, on refresh, turns them into the inherited z matrix.
 * Each cell gets log(count + 1), then the inherited 3x3 smoothing and normalization are applied.
 */
package lt.allerex.gmj.analysis;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.NormalizedMatrix;

public class FrequencyMatrix extends NormalizedMatrix {

    protected int[] freqData;

    protected AxisMapper xMapper;
    protected AxisMapper yMapper;

    public FrequencyMatrix(int resX, int resY,
            AxisMapper xMapper, AxisMapper yMapper) {
        super(resX, resY);
        freqData = new int[resX * resY];
        this.xMapper = xMapper;
        this.yMapper = yMapper;
    }

    public final void addPoint(int x, int y) {
        // Counts are stored row-major, with cell (x, y) at y * resolutionX + x, and each hit adds
        // 2.
        freqData[y * super.resolutionX + x] +=  2;
    }

    public final void addPoint(Object xKey, Object yKey) {
        // Mapped keys are scaled by resolution minus one and truncated, so a mapped value of 0.5
        // on a 100-wide grid gives column 49.
        addPoint((int)((super.resolutionX - 1) * xMapper.map(xKey)),
                 (int)((super.resolutionY - 1) * yMapper.map(yKey)));
    }

    public void clear() {
        for (int i = 0; i < freqData.length; i++) freqData[i] = 0;
        refresh();
    }

    public void refresh() {
        int index = 0;
        for (int y = 0; y < super.resolutionY; y++)
            for (int x = 0; x < super.resolutionX; x++)
                super.z[x][y] = Math.log(freqData[index++] + 1);
        soften3x3();
        normalize();
    }
}
