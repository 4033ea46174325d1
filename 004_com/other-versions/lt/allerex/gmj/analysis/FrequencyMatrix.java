package lt.allerex.gmj.analysis;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.NormalizedMatrix;

/**
 * A NormalizedMatrix which provides additional functionality to add points by updating the TerrainData
 * And a clear method to reset the data.
 */
public class FrequencyMatrix extends NormalizedMatrix{
	
	/**
	 * Hit counts, stored row by row, one per cell: resX*resY entries.
	 */
	protected int[] freqData;
	
	protected AxisMapper xMapper;
	protected AxisMapper yMapper;

	/**
	 * inits the FrequencyMatrix with the specified resolutions
	 * and values.
	 */
	public FrequencyMatrix(int resX, int resY, AxisMapper xMapper, AxisMapper yMapper){
		super(resX, resY);
		
		this.freqData = new int[resX*resY];
		this.xMapper = xMapper;
		this.yMapper = yMapper;
	}
	
	/**
	 * adds a point with logical int coordinates to the frequency
	 * field by increasing its frequency.
	 */
	public final void addPoint(int x, int y){
		// Index is y*resolutionX+x. For example, x=3, y=2 with resolutionX 10 gives 23. Each hit
		// adds 2. x and y must lie in 0..resolution-1.
		this.freqData[y*resolutionX+x]+=2;
	}
	
	/**
	 * adds a point to the frequency field by using the specified 
	 * AxisMapper for calculating the logical
	 * coordinates.
	 */
	public final void addPoint(Object xWert, Object yWert){
		// map's result is scaled to 0..res-1 and truncated. For example, 0.5 with resolution 11
		// gives cell 5.
		int x = (int)((resolutionX-1)*xMapper.map(xWert));
		int y = (int)((resolutionY-1)*yMapper.map(yWert));
		
		addPoint(x,y);
	}
	
	public void clear(){
		for (int i=0; i<this.freqData.length; i++)
			this.freqData[i]=0;
		
		// Refreshing after zeroing drops every height to log(1)=0.
		refresh();
	}
	
	public void refresh(){
		// rebuild heights from the frequencies
		for (int i=0, y=0; y<resolutionY; y++)
			for (int x=0; x<resolutionX; x++)
				z[x][y] = Math.log(freqData[i++]+1d);
			
		soften3x3();
		normalize();
	}
}
