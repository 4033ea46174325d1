/*
 * The shared simplifier for * and /. It flattens the expression into factors, with divisors as
 * powers of -1. It multiplies constants together, pulls each negation into the sign, and adds the
 * exponents of equal bases. Then it rebuilds a chain of MulNode and DivNode with the constant
 * factor applied last.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;

public abstract class TimesNode extends OperatorNode
{
	protected abstract void enumerateOperands(Vector operands);

	public Node simplify()
	{
		Vector operands = new Vector();
		enumerateOperands(operands);
		Node node = new ConstantNode(1);
		double constFactor = 1;
		for (int i = 0; i < operands.size(); i++) {
			Node power = new ConstantNode(1);
			Node term = (Node)operands.elementAt(i);
			if (term instanceof ConstantNode) {
				// Constant factors go straight into constFactor and are not merged as powers.
				constFactor *= term.evaluate(); 
				continue;
			}
			// A negated factor contributes a sign flip, and its positive part is treated as the
			// base.
			if (term instanceof NegativeNode) {
				term = ((NegativeNode)term).positive();
				constFactor = -constFactor;
			}
			// A power splits into base and exponent, and any other factor has exponent 1.
			if (term instanceof PowerNode) {
				PowerNode termPower = (PowerNode)term;
				power = termPower.powerNode();
				term = termPower.termNode();
			}
			for (int j = i + 1; j < operands.size(); j++) {
				Node auxPower = new ConstantNode(1);
				Node auxTerm = (Node)operands.elementAt(j);
				boolean auxNegative = false;
				if (auxTerm instanceof NegativeNode) {
					auxTerm = ((NegativeNode)auxTerm).positive();
					auxNegative = true;
				}
				if (auxTerm instanceof PowerNode) {
					PowerNode auxTermPower = (PowerNode)auxTerm;
					auxPower = auxTermPower.powerNode();
					auxTerm = auxTermPower.termNode();
				}
				if (auxTerm.equals(term)) {
					// A merged negation flips the sign; operands left in place get theirs when
					// they are reached.
					if (auxNegative) constFactor = -constFactor;
					// Exponents of equal bases are added symbolically. For x * x^2 * x^-1 the
					// exponent becomes 1+2+(-1), which simplifies to 2.
					power = new PlusNode(power, auxPower);
					operands.removeElementAt(j);
					j--;
				}
			}
			power = power.simplify();
			Node newNode;
			// A negative constant exponent turns into division. In x/y, y^-1 becomes a division by
			// y^1, which reduces to y.
			if (power instanceof ConstantNode && power.evaluate() < 0) {
				newNode = new DivNode(node, (new PowerNode(term, new ConstantNode(-power.evaluate()))).simplifyOperation());
			}
			else {
				newNode = new MulNode(node, (new PowerNode(term, power)).simplifyOperation());
			}
			node = newNode.simplifyOperation();
		}
		// The constant factor is applied once at the end. MulNode.simplifyOperation removes a
		// factor of 1 and collapses the whole product to 0 when the factor is 0.
		node = new MulNode(new ConstantNode(constFactor), node);
		return node.simplifyOperation();
	}

	public abstract double evaluate();

	public abstract Node cloneNode();

	public TimesNode(Node l, Node r)
	{
		super(l, r);
	}
}
