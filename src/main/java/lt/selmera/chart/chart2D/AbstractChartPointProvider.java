/*
 * Keeps a Vector of listeners for a point source and notifies each one in the order it was added.
 * Subclasses supply pointCount and point, and call the fire methods after their data changes.
 */
package lt.selmera.chart.chart2D;

import java.util.Vector;

abstract public class AbstractChartPointProvider implements ChartPointProvider {
  private Vector listeners = new Vector();

  public AbstractChartPointProvider() {
  }

  public void addListener(ChartPointProvider.Listener listener) {
    listeners.addElement(listener);
  }

  public void removeListener(ChartPointProvider.Listener listener) {
    listeners.removeElement(listener);
  }

  protected void firePointsChanged() {
    // The size is read again on each pass, so a listener added during notification is also called.
    // A listener added twice is called twice, and removeElement drops only its first entry.
    for (int i = 0; i < listeners.size(); i++)
      ((ChartPointProvider.Listener)listeners.elementAt(i)).pointsChanged(this);
  }

  protected void firePointAdded(ChartPoint point) {
    for (int i = 0; i < listeners.size(); i++)
      ((ChartPointProvider.Listener)listeners.elementAt(i)).pointAdded(this, point);
  }

  abstract public int pointCount();

  abstract public ChartPoint point(int i);
}
