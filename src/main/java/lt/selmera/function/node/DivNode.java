/*
 * A node for l/r. It is a TimesNode, so a product it belongs to can be flattened into one list of
 * factors. In that list each divisor factor becomes a power with exponent -1, which lets
 * TimesNode.simplify cancel it against matching factors in the numerator.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class DivNode extends TimesNode implements TermNode
{
	public Node cloneNode()
	{
		return new DivNode(l.cloneNode(), r.cloneNode());
	}

	public Node simplifyOperation()
	{
		// x/1 reduces to x before any constant folding is tried.
		if (r instanceof ConstantNode && r.evaluate() == 1) return l;
		return super.simplifyOperation();
	}

	public String toString()
	{
		return (l instanceof SumNode ? "(" + l + ")" : l.toString()) + "/" + (r instanceof SumNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		return l.evaluate()/r.evaluate();
	}
	
	public double multiplier()
	{
		// A constant divisor becomes the term's coefficient, so x/4 gives coefficient 0.25 and
		// term x. SumNode uses this to merge it with other multiples of x.
		if (r instanceof ConstantNode) return 1/r.evaluate();
		return 1;
	}
	
	public Node termNode()
	{
		if (r instanceof ConstantNode) return l;
		return this;
	}
	
	protected void enumerateOperands(Vector operands)
	{
		// Operands that are not products are simplified before they are collected. Product
		// operands are flattened without that step, because their own enumerateOperands simplifies
		// their children.
		if (!(l instanceof TimesNode)) l = l.simplify();
		if (!(r instanceof TimesNode)) r = r.simplify();
		if (l instanceof TimesNode) {
			TimesNode lnode = (TimesNode)l;
			lnode.enumerateOperands(operands);
		}
		else {
			operands.addElement(l);
		}
		if (r instanceof TimesNode) {
			TimesNode rnode = (TimesNode)r;
			// Each factor of a product divisor is inverted, e.g. a/(b*c) adds a, b^-1 and c^-1.
			Vector divisors = new Vector();
			rnode.enumerateOperands(divisors);
			for (int i = 0; i < divisors.size(); i++)
				operands.addElement((new PowerNode((Node)divisors.elementAt(i), new ConstantNode(-1))).simplifyOperation());
		}
		else {
			operands.addElement((new PowerNode(r, new ConstantNode(-1))).simplifyOperation());
		}
	}

	public Node derivative(Variable x)
	{
		// Quotient rule: (l'*r - l*r')/r^2.
		return new DivNode(new MinusNode(new MulNode(l.derivative(x), r), new MulNode(l, r.derivative(x))), new PowerNode(r, new ConstantNode(2)));
	}
	
	public void compile(NodeCompiler c)
	{
		// l is pushed before r, so the division computes l/r.
		l.compile(c);
		r.compile(c);
		c.append(111); // ddiv
		c.freeStack(2);
	}

	public DivNode(Node l, Node r)
	{
		super(l, r);
	}
}
