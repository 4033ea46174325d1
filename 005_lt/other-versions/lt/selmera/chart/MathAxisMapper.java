/*
 * Numeric axis mapper. Keys must be Doubles: registering a key widens a NormalizedRange, and
 * prepare rounds that range to tidy steps. Mapping and labels read the range, so prepare must run
 * after all keys are registered and before drawing.
 */
package lt.selmera.chart;

public class MathAxisMapper implements AxisMapper {
	public NormalizedRange range=new NormalizedRange();
	public int map(int area,Object key){
		return range.map(area,((Double)key).doubleValue());
	}	
	public int mapLabel(int area,int i){
		// Labels are evenly spaced; e.g. 6 labels over 250 pixels sit at 0, 50, ..., 250.
		return area*i/(labelCount()-1);
	}
	public int labelCount(){
		return range.steps();
	}
	public String label(int i){
		return range.format(range.min()+i*range.step());
	}	
	public void registerKey(Object key){
		double val=((Double)key).doubleValue();
                range.updateRange(val);
	}	
	public void prepare(){
		range.normalize();
	}
	public String formatKey(Object key){
		return range.formatPrecise(((Double)key).doubleValue());
	}
}
