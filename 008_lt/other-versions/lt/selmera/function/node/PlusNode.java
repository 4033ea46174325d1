/*
 * Binary addition node. It evaluates, differentiates term by term and emits bytecode for the sum,
 * and its inherited simplify collects like terms through enumerateOperands.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class PlusNode extends SumNode {
	public Node cloneNode() {
		return new PlusNode(l.cloneNode(),r.cloneNode());
	}

	public String toString() {
		return l + "+" + r;
	}

	public double evaluate() {
		return l.evaluate() + r.evaluate();
	}

	/**
	 * Drops a zero operand before constant folding, so 0+x and x+0 both yield x.
	 */
	public Node simplifyOperation() {
		if (l instanceof ConstantNode && l.evaluate() == 0)
			return r;
		if (r instanceof ConstantNode && r.evaluate() == 0)
			return l;
		return super.simplifyOperation();
	}

	/**
	 * Flattens nested sums, so (a+b)+c fills v with a, b, c. Non-sum children are simplified first
	 * and stored back, and any that become sums are then flattened too.
	 */
	protected void enumerateOperands(Vector v) {
		if (!(l instanceof SumNode))
			l = l.simplify();
		if (!(r instanceof SumNode))
			r = r.simplify();

		if (l instanceof SumNode)
			((SumNode)l).enumerateOperands(v);
		else
			v.addElement(l);

		if (r instanceof SumNode)
			((SumNode)r).enumerateOperands(v);
		else
			v.addElement(r);
	}

	public Node derivative(Variable v) {
		return new PlusNode(l.derivative(v),r.derivative(v));
	}

	public void compile(NodeCompiler nc) {
		l.compile(nc);
		r.compile(nc);
		nc.append(NodeCompiler.dadd);
		nc.freeStack(2);
	}

	public PlusNode(Node l,Node r) {
		super(l,r);
	}
}
