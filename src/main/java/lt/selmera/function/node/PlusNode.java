/*
 * A node for l+r. Zero terms are dropped, and nested sums and differences flatten into the single
 * list of operands that SumNode.simplify combines.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class PlusNode extends SumNode
{
	public Node cloneNode()
	{
		return new PlusNode(l.cloneNode(), r.cloneNode());
	}

	public String toString()
	{
		return l + "+" + r;
	}

	public double evaluate()
	{
		return l.evaluate() + r.evaluate();
	}

	public Node simplifyOperation()
	{
		// 0+x and x+0 reduce to x before constant folding.
		if (l instanceof ConstantNode && l.evaluate() == 0) return r;
		if (r instanceof ConstantNode && r.evaluate() == 0) return l;
		return super.simplifyOperation();
	}
	
	protected void enumerateOperands(Vector operands)
	{
		// Non-sum operands are simplified before collection. Sum operands recurse, so (a+b)+(c-d)
		// yields a, b, c, -d.
		if (!(l instanceof SumNode)) l = l.simplify();
		if (!(r instanceof SumNode)) r = r.simplify();
		if (l instanceof SumNode) {
			SumNode lnode = (SumNode)l;
			lnode.enumerateOperands(operands);
		}
		else {
			operands.addElement(l);
		}
		if (r instanceof SumNode) {
			SumNode rnode = (SumNode)r;
			rnode.enumerateOperands(operands);
		}
		else {
			operands.addElement(r);
		}
	}
	
	public Node derivative(Variable x)
	{
		// The derivative of a sum is the sum of the derivatives.
		return new PlusNode(l.derivative(x), r.derivative(x));
	}

	public void compile(NodeCompiler c)
	{
		// Pushes both operands, then adds them.
		l.compile(c);
		r.compile(c);
		c.append(99); // dadd
		c.freeStack(2);
	}

	public PlusNode(Node l, Node r)
	{
		super(l, r);
	}
}
