/*
 * Exponentiation node l^r. simplifyOperation applies power identities, derivative builds the
 * general product-and-log rule, and compile either unrolls small integer exponents into
 * multiplications or calls Math.pow.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.StdFunction;
import lt.selmera.function.Variable;

public class PowerNode extends OperatorNode {
	public Node cloneNode() {
		return new PowerNode(l.cloneNode(),r.cloneNode());
	}

	public Node simplifyOperation() {
		if (r instanceof ConstantNode && r.evaluate() == 1)
			return l;
		if (r instanceof ConstantNode && r.evaluate() == 0)
			return new ConstantNode(1);
		if (l instanceof ConstantNode && l.evaluate() == 1)
			return l;
		// Nested powers merge, so (a^b)^c becomes a^(b*c) with the product already simplified.
		if (l instanceof PowerNode) {
			PowerNode p = (PowerNode)l;
			return new PowerNode(p.termNode(),new MulNode(p.powerNode(),r).simplifyOperation());
		}
		
		return super.simplifyOperation();
	}

	public String toString() {
		// Sums and products are parenthesised on either side so the printed form keeps its
		// grouping.
		return ((l instanceof SumNode || l instanceof TimesNode) ? "(" + l + ")" : l.toString())
			+ "^" + ((r instanceof SumNode || r instanceof TimesNode) ? "(" + r + ")" : r.toString());
	}

	public double evaluate() {
		return Math.pow(l.evaluate(),r.evaluate());
	}

	public Node powerNode() {
		return r;
	}

	public Node termNode() {
		return l;
	}

	public Node derivative(Variable v) {
		return new MulNode(this,	// given term
			new PlusNode(
				new DivNode(		// l' * r / l
					new MulNode(l.derivative(v),r),l
				),
				new MulNode(		// ln(l) * r'
					new IdentifierNode(new StdFunction(4),l),r.derivative(v)
				)
			)
		);
	}

	public void compile(NodeCompiler nc) {
		// For an integer constant exponent from 1 to 5, pushes l once, duplicates it i-1 times and
		// multiplies i-1 times. For x^3 that is two dup2 and two dmul, with 4 extra stack units
		// reserved for the copies.
		if (r instanceof ConstantNode) {
			double d = r.evaluate();
			int i = (int)d;
			if ((d == i) && (i <= 5) && (i > 0)) {
				l.compile(nc);
				i--;
				nc.reserveStack(i * 2);
				for (int j = 0; j < i; j++) {
					nc.append(NodeCompiler.dup2);
				}
				for (int j = 0; j < i; j++) {
					nc.append(NodeCompiler.dmul);
				}
				nc.freeStack(i * 2);
				return;
			}
		}
		l.compile(nc);
		r.compile(nc);
		nc.appendStaticCall("java.lang.Math","pow","(DD)D");
		nc.freeStack(2);
	}

	public PowerNode(Node l,Node r) {
		super(l,r);
	}
}
