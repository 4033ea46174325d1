/*
 * Contract for turning axis keys into pixel offsets along a length and into label text; keys are
 * registered first, then prepare runs, then mapping and labels are used.
 */
package lt.selmera.charts;

public interface AxisMapper {
	public int map(int area,Object key);	
	public int mapLabel(int area,int i);	
	public int labelCount();
	public String label(int i);
	public void registerKey(Object key);
       	public String formatKey(Object key);
	public void prepare();
}
