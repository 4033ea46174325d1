/*
 * Unary minus, stored as MinusNode(0, r), so it is compiled as 0-r. Its TermNode methods move the
 * sign into the coefficient, so SumNode can merge -(3*x) with x.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.Variable;

public class NegativeNode extends MinusNode implements TermNode
{
	public Node cloneNode()
	{
		return new NegativeNode(r.cloneNode());
	}

	public Node positive()
	{
		return r;
	}

	public String toString()
	{
		return "-" + r;
	}

	public double evaluate()
	{
		return -r.evaluate();
	}
	
	public Node simplifyOperation()
	{
		// A double negation -(-x) reduces to x.
		if (r instanceof NegativeNode) return ((NegativeNode)r).r;
		return super.simplifyOperation();
	}
	
	public double multiplier()
	{
		// The sign flips the inner coefficient, so -(3*x) gives -3 with term x. A plain -y gives
		// -1 with term y.
		if (r instanceof TermNode) return -((TermNode)r).multiplier();
		return -1;
	}
	
	public Node termNode()
	{
		if (r instanceof TermNode) return ((TermNode)r).termNode();
		return r;
	}
	
	public Node derivative(Variable x)
	{
		return new NegativeNode(r.derivative(x));
	}

	public NegativeNode(Node r)
	{
		super(new ConstantNode(0), r);
	}
}
