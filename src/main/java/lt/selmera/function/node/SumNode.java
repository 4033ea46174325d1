/*
 * The shared simplifier for + and -. It flattens the expression into signed operands and reads
 * each one as a coefficient times a term through TermNode. It adds the coefficients of equal terms
 * and sums the constant parts. Then it rebuilds a chain of PlusNode and MinusNode and adds the
 * constant last.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;

public abstract class SumNode extends OperatorNode
{
	protected abstract void enumerateOperands(Vector operands);

	public Node simplify()
	{
		Vector operands = new Vector();
		enumerateOperands(operands);
		Node node = new ConstantNode(0);
		double constTerm = 0;
		for (int i = 0; i < operands.size(); i++) {
			double coef = 1;
			Node term = (Node)operands.elementAt(i);
			if (term instanceof TermNode) {
				TermNode termNode = (TermNode)term;
				coef = termNode.multiplier();
				term = termNode.termNode(); 
			}
			// A null term comes from a ConstantNode, so its coefficient is pure constant.
			if (term == null) {
				constTerm += coef;
				continue;
			}
			for (int j = i + 1; j < operands.size(); j++) {
				double auxCoef = 1;
				Node auxTerm = (Node)operands.elementAt(j);
				if (auxTerm instanceof TermNode) {
					TermNode auxTermNode = (TermNode)auxTerm;
					auxCoef = auxTermNode.multiplier();
					auxTerm = auxTermNode.termNode(); 
				}
				// Later operands with an equal term are merged into this one and removed, and j
				// steps back so no operand is skipped. For 2*x + x - x*3 the coefficient is
				// 2+1-3=0, which yields 0*x, then 0, and the term is dropped.
				if (term.equals(auxTerm)) {
					coef += auxCoef;
					operands.removeElementAt(j);
					j--;
				}
			}
			// The magnitude goes into the product, and the sign picks MinusNode or PlusNode. A
			// coefficient of 1 leaves just the term.
			ConstantNode cnode = new ConstantNode(Math.abs(coef));
			Node newNode = (new MulNode(cnode, term)).simplifyOperation();
			if (coef < 0) newNode = new MinusNode(node, newNode); else newNode = new PlusNode(node, newNode);
			node = newNode.simplifyOperation();
		}
		// The summed constant is added last, and PlusNode.simplifyOperation drops it when it is 0.
		node = new PlusNode(node, new ConstantNode(constTerm));
		return node.simplifyOperation();
	}

	public abstract double evaluate();

	public abstract Node cloneNode();

	public SumNode(Node l, Node r)
	{
		super(l, r);
	}
}
