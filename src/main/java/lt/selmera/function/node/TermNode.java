package lt.selmera.function.node;

import lt.selmera.function.Node;

/**
 * Node that is a constant multiplier times a term.
 */
public interface TermNode extends Node
{
	/**
	 * Constant factor of the node; termNode is what remains, e.g. x/4 gives 0.25 and x.
	 */
	public double multiplier();

	public Node termNode();
}
