package lt.selmera.chart.chart2D;

import java.awt.Graphics;

/**
 * Chart point holding raw x and y values that draws nothing but still yields a centre, a tip and
 * key registration on the series' axis mappers.
 */
public class InvisibleDot extends ChartPoint {

  Object xValue, yValue;

  public InvisibleDot( Object xValue, Object yValue ) {
    this.xValue = xValue;
    this.yValue = yValue;
  }

  /**
   * Draws nothing; Dot overrides this to show a marker.
   */
  public void draw( Graphics g, ChartPointSeries series ) {
  }

  public NormalizedPoint2D getCenter( Graphics g, ChartPointSeries series ) {
    return new NormalizedPoint2D( series.xMapper.map( xValue ), series.yMapper.map( yValue ) );
  }

  public boolean registerOn( ChartPointSeries series ) {
    // The non-short-circuit | makes both axis mappers register their keys even when an earlier
    // call returns true.
    return super.registerOn( series ) |
        series.xMapper.registerKey( xValue ) |
        series.yMapper.registerKey( yValue );
  }

  public String tip( ChartPointSeries series ) {
    // The tip shows only the formatted y value, with one space on each side.
    return new StringBuffer( " " ).append( series.yMapper.formatKey( yValue ) ).append( " " ).toString();
  }

  public Object xValue() {
    return xValue;
  }

  public Object yValue() {
    return yValue;
  }
}
