/*
 * Simplifies a chain of products. It flattens the chain into a list, multiplies constants into one
 * number, pulls signs out of negated factors and merges equal bases by adding exponents, then
 * rebuilds a product with the number in front.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;

public abstract class TimesNode extends OperatorNode {
	protected abstract void enumerateOperands(Vector v);

	public Node simplify() {
		Vector v = new Vector();
		enumerateOperands(v);

		Node simplifiedOPerands = new ConstantNode(1);
		double numericResult = 1;

		for (int i = 0; i < v.size(); i++) {
			Node power  = new ConstantNode(1);
			Node on = (Node)v.elementAt(i);

			if (on instanceof ConstantNode) {
				numericResult *= on.evaluate();
			} else {
				if (on instanceof NegativeNode) {
					on = ((NegativeNode)on).positive();
					numericResult = -numericResult;
				}

				// A power is split into base and exponent so that x and x^2 can match on the base
				// x.
				if (on instanceof PowerNode) {
					PowerNode p = (PowerNode)on;
					power = p.powerNode();
					on = p.termNode();
				}

				for (int j = i + 1; j < v.size(); j++) {
					Node power2 = new ConstantNode(1);
					Node on2 = (Node)v.elementAt(j);
					boolean negative2 = false;

					if (on2 instanceof NegativeNode) {
						on2 = ((NegativeNode)on2).positive();
						negative2 = true;
					}

					if (on2 instanceof PowerNode) {
						PowerNode p = (PowerNode)on2;
						power2 = p.powerNode();
						on2 = p.termNode();
					}

					if (on2.equals(on))	{
						// operands left in the vector get their sign when they are reached
						if (negative2)
							numericResult = -numericResult;
						// Exponents add, so x*x^2 gives power 1+2, which the simplify call below
						// reduces to 3.
						power = new PlusNode(power,power2);
						v.removeElementAt(j);
						// Stepping j back keeps the element shifted into the removed slot from
						// being skipped.
						j--;
					}
				}
				power = power.simplify();

				// A negative constant exponent becomes division, so x^-2 is emitted as dividing by
				// x^2 rather than multiplying.
				if (power instanceof ConstantNode && power.evaluate() < 0) {
					simplifiedOPerands = new DivNode(
						simplifiedOPerands,
						new PowerNode(on,new ConstantNode(-power.evaluate())).simplifyOperation()
					);
				} else {
					simplifiedOPerands = new MulNode(simplifiedOPerands,new PowerNode(on,power).simplifyOperation());
				}
				simplifiedOPerands = simplifiedOPerands.simplifyOperation();
			}
		}
		return (new MulNode(new ConstantNode(numericResult),simplifiedOPerands)).simplifyOperation();
	}
	public abstract double evaluate();

	public abstract Node cloneNode();

	public TimesNode(Node l,Node r) {
		super(l,r);
	}
}
