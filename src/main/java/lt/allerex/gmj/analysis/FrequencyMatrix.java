/*
 * Counts 2D hits in a row-major int grid and turns them into the inherited z surface: addPoint
 * bumps cells, refresh writes log(count+1) into z and then smooths and normalizes it. Counts reach
 * z only when refresh runs, either directly or through clear.
 */
package lt.allerex.gmj.analysis;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.NormalizedMatrix;

public class FrequencyMatrix extends NormalizedMatrix {
	
	// ===== Data members ======================================================	
	protected int[] freqData;
	protected AxisMapper xMapper;
	protected AxisMapper yMapper;
	
	// ===== Methods ===========================================================
	public void clear() {		
		for (int i = 0; i < freqData.length; i++) {
			freqData[i] = 0;		
		}
		
		refresh();
	}
	
	public void refresh() {
		int index = 0;
		
		for (int j = 0; j < resolutionY; j++) {
			for (int i = 0; i < resolutionX; i++) {
				// An empty cell gives log 1 = 0, and a cell hit once holds 2 and so gives log 3.
				z[i][j] = Math.log(freqData[index++] + 1.0);
			}
		}		
				
		soften3x3();
		normalize();
	}		
	
	public final void addPoint(Object x, Object y) {
		// Scales each mapped value by the resolution minus one and truncates it; with resolutionX
		// 10, a mapped 0.5 gives column 4.
		addPoint(
			(int) ((resolutionX - 1) * xMapper.map(x)),
			(int) ((resolutionY - 1) * yMapper.map(y))
		);		
	}
	
	public final void addPoint(int x, int y) {
		// A point outside the ranges of the chart is not counted, as the old spectrum did.
		if (x < 0 || x >= resolutionX || y < 0 || y >= resolutionY) return;
		freqData[y * resolutionX + x] += 2; 
	}

	public FrequencyMatrix(int sizeX, int sizeY, AxisMapper x, AxisMapper y) {
		super(sizeX, sizeY);		
		freqData = new int[sizeX * sizeY];
		xMapper = x;
		yMapper = y;
	}

} // End of FrequencyMatrix class
