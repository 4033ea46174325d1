package lt.selmera.awt;

/**
 * Told when the CardSelector turns to another page.
 */
public interface CardSelectorListener {
	/**
	 * newPage is an index into the selector's page names.
	 */
	public void pageChanged(int newPage);
}
