/*
 * A node for l^r. It simplifies trivial exponents and bases and merges nested powers. It
 * differentiates with the general power rule. It compiles small positive integer powers as
 * repeated multiplication and calls Math.pow otherwise. TimesNode reads powerNode and termNode to
 * add exponents of equal bases.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.StdFunction;
import lt.selmera.function.Variable;

public class PowerNode extends OperatorNode
{
	public Node cloneNode()
	{
		return new PowerNode(l.cloneNode(), r.cloneNode());
	}

	public Node simplifyOperation()
	{
		// The checks run in this order: x^1 becomes x, x^0 becomes 1 (including 0^0), and 1^x
		// becomes 1. (a^b)^c becomes a^(b*c), so (x^2)^3 becomes x^6 once the constant exponents
		// multiply.
		if (r instanceof ConstantNode && r.evaluate() == 1) return l; else
		if (r instanceof ConstantNode && r.evaluate() == 0) return new ConstantNode(1); else
		if (l instanceof ConstantNode && l.evaluate() == 1) return l; else
		if (l instanceof PowerNode) {
			PowerNode lnode = (PowerNode)l;
			return new PowerNode(lnode.termNode(), (new MulNode(lnode.powerNode(), r)).simplifyOperation());
		} else 
		return super.simplifyOperation();
	}

	public String toString()
	{
		return (l instanceof SumNode || l instanceof TimesNode ? "(" + l + ")" : l.toString()) + "^" + (r instanceof SumNode || r instanceof TimesNode ? "(" + r + ")" : r.toString());
	}

	public double evaluate()
	{
		return Math.pow(l.evaluate(), r.evaluate());
	}
	
	public Node powerNode()
	{
		return r;
	}
	
	public Node termNode()
	{
		return l;
	}

	public Node derivative(Variable x)
	{
		// (l^r)' = l^r * (l'*r/l + ln(l)*r')
		return new MulNode(this, new PlusNode(new DivNode(new MulNode(l.derivative(x), r), l), new MulNode(new IdentifierNode(new StdFunction(StdFunction.LOG), l), r.derivative(x))));
	}

	public void compile(NodeCompiler c)
	{
		// An integer exponent from 1 to 5 compiles as multiplication. For x^3, x is pushed, dup2
		// runs twice to make three copies, and dmul runs twice. ip is reduced by one first because
		// the count of copies and multiplications is one less than the exponent.
		if (r instanceof ConstantNode) {
			double p = r.evaluate();
			int ip = (int)p;
			if (p == ip && ip <= 5 && ip > 0) {
				l.compile(c);
				--ip;
				c.reserveStack(ip*2);
				for (int i = 0; i < ip; i++) {
					c.append(92); // dup2
				}
				for (int i = 0; i < ip; i++) {
					c.append(107); // dmul
				}
				c.freeStack(ip*2);
				return;
			}
		}
		l.compile(c);
		r.compile(c);
		c.appendStaticCall("java.lang.Math", "pow", "(DD)D");
		c.freeStack(2);
	}

	public PowerNode(Node l, Node r)
	{
		super(l, r);
	}
}
