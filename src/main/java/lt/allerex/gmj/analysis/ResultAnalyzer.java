package lt.allerex.gmj.analysis;

import lt.allerex.gmj.ResultRepository;

/**
 * Analysis of the results of a run.
 */
public interface ResultAnalyzer {
	/**
	 * Starts the analysis on the results.
	 */
	public void prepare(ResultRepository results);

	/**
	 * Closes the analysis that prepare started.
	 */
	public void dispose();
}
