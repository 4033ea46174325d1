/*
 * Indexed, read-only access to chart points, plus listener registration. Listeners hear either a
 * full change or a single added point.
 */
package lt.selmera.chart.chart2D;

public interface ChartPointProvider {

  public interface Listener {
    public void pointsChanged(ChartPointProvider provider);

    public void pointAdded(ChartPointProvider provider, ChartPoint point);
  }

  public int pointCount();

  public ChartPoint point(int i);

  public void addListener(Listener listener);

  public void removeListener(Listener listener);
}
