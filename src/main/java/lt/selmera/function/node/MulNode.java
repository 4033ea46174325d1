/*
 * A node for l*r. It applies the product rule, folds multiplication by 0 and 1, and exposes a
 * constant factor as a TermNode coefficient. That lets sums merge 3*x with x. As a TimesNode it
 * joins its factors into the flattened list of any enclosing product.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class MulNode extends TimesNode implements TermNode
{
	public Node cloneNode()
	{
		return new MulNode(l.cloneNode(), r.cloneNode());
	}

	public Node simplifyOperation()
	{
		// The zero checks come before the one checks, so 0*1 yields 0 and 1*0 yields 0.
		if (l instanceof ConstantNode && l.evaluate() == 0) return l; else
		if (r instanceof ConstantNode && r.evaluate() == 0) return r; else
		if (l instanceof ConstantNode && l.evaluate() == 1) return r; else
		if (r instanceof ConstantNode && r.evaluate() == 1) return l;
		return super.simplifyOperation();
	}

	public String toString()
	{
		return (l instanceof SumNode ? "(" + l + ")" : l.toString()) + "*" + (r instanceof SumNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		return l.evaluate()*r.evaluate();
	}
	
	/**
	 * A constant on the right is taken first. For 3*x and x*3 alike the result is coefficient 3
	 * with term x. Without a constant side the coefficient is 1 and the term is the whole node.
	 */
	public double multiplier()
	{
		if (r instanceof ConstantNode) return r.evaluate();
		if (l instanceof ConstantNode) return l.evaluate();
		return 1;
	}
	
	public Node termNode()
	{
		if (r instanceof ConstantNode) return l;
		if (l instanceof ConstantNode) return r;
		return this;
	}

	/**
	 * Nested products, including DivNode with its inverted divisors, are flattened recursively, so
	 * (a*b)*(c/d) yields a, b, c, d^-1.
	 */
	protected void enumerateOperands(Vector operands)
	{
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
			rnode.enumerateOperands(operands);
		}
		else {
			operands.addElement(r);
		}
	}
	
	public Node derivative(Variable x)
	{
		// Product rule: l'*r + l*r'.
		return new PlusNode(new MulNode(l.derivative(x), r), new MulNode(l, r.derivative(x)));
		
	}
	
	public void compile(NodeCompiler c)
	{
		l.compile(c);
		r.compile(c);
		c.append(107); // dmul
		c.freeStack(2);
	}

	public MulNode(Node l, Node r)
	{
		super(l, r);
	}
}
