import lt.allerex.gmj.Domain;

/**
 * This class is defines attributes for 1 dimensional domain [0, 1].
 *
 *
 */
class TvarkaDomain extends Domain {

	/**
	 * Internal name(label) for each dimension of the domain.
	 */
	static final
	String[] dimensions = { "Tikimybe"};
	
	/**
	 * Constructor for the TvarkaDomain class.
	 */
	TvarkaDomain() {
		// The single dimension ranges from 0.0 to 1.0 and starts in the middle at 0.5.
		min[0] = 0.0;
		max[0] =  1.0;
		
		defaultPoint.x[0] =  0.5;
    }
  /**
   * Method returns dimension labels.
   *
   * @return
   *    String[] dimension labels.
   */
  public String[] dimensions() {
    return dimensions;
  }

}
