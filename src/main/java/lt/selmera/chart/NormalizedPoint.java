/*
 * Declares an empty interface that requires no methods from its implementers.
 */
package lt.selmera.chart;

public interface NormalizedPoint {
}
