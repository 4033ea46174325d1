/*
 * Simplifies a chain of additions. It flattens the chain into a list, merges operands whose
 * underlying term is equal by adding their multipliers, and rebuilds a sum with all pure numbers
 * gathered into one trailing constant.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;

public abstract class SumNode extends OperatorNode {
	protected abstract void enumerateOperands(Vector v);

	public Node simplify() {
		Vector v = new Vector();
		enumerateOperands(v);

		Node simplifiedOPerands = new ConstantNode(0);
		double numericResult = 0;

		for (int i = 0; i < v.size(); i++) {
			double m = 1;
			Node on = (Node)v.elementAt(i);
			if (on instanceof TermNode) {
				TermNode tn = (TermNode)on;
				m = tn.multiplier();
				on = tn.termNode();
			}

			// A TermNode with no term is a plain number, so its multiplier goes to numericResult.
			// Otherwise later equal terms are merged: multipliers 2 and -5 give -3, emitted as
			// subtracting 3 times the term.
			if (on != null) {
				for (int j = i + 1; j < v.size(); j++) {
					double m2 = 1;
					Node on2 = (Node)v.elementAt(j);
					if (on2 instanceof TermNode) {
						TermNode tn = (TermNode)on2;
						m2 = tn.multiplier();
						on2 = tn.termNode();
					}
					if (on.equals(on2))	{
						m += m2;
						v.removeElementAt(j);
						// Stepping j back keeps the element shifted into the removed slot from
						// being skipped.
						j--;
					}
				}
				Node t = new ConstantNode(Math.abs(m));
				t = new MulNode(t,on).simplifyOperation();
				if (m < 0)
					simplifiedOPerands = new MinusNode(simplifiedOPerands,t);
				else
					simplifiedOPerands = new PlusNode(simplifiedOPerands,t);
				simplifiedOPerands = simplifiedOPerands.simplifyOperation();
			} else {
				numericResult += m;
			}
		}
		return (new PlusNode(simplifiedOPerands,new ConstantNode(numericResult))).simplifyOperation();
	}

	public abstract double evaluate();

	public abstract Node cloneNode();

	public SumNode(Node l,Node r) {
		super(l,r);
	}
}
