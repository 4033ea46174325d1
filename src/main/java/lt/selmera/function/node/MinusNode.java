/*
 * A node for l-r. When a sum is flattened, the terms that come from r have their signs flipped, so
 * SumNode can merge like terms across the subtraction.
 */
package lt.selmera.function.node;

import java.util.Vector;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class MinusNode extends SumNode
{
	public Node cloneNode()
	{
		return new MinusNode(l.cloneNode(), r.cloneNode());
	}

	public String toString()
	{
		return l + "-" + r;
	}

	public double evaluate()
	{
		return l.evaluate() - r.evaluate();
	}
	
	public Node simplifyOperation()
	{
		// x-0 becomes x, and 0-x becomes the unary NegativeNode(x).
		if (r instanceof ConstantNode && r.evaluate() == 0) return l;
		if (l instanceof ConstantNode && l.evaluate() == 0) return new NegativeNode(r);
		return super.simplifyOperation();
	}
	
	/**
	 * a-(b+c) yields a, -b, -c. a-(b-c) yields a, -b, and -(-c), which
	 * NegativeNode.simplifyOperation turns into c.
	 */
	protected void enumerateOperands(Vector operands)
	{
		Vector negOperands = new Vector();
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
			rnode.enumerateOperands(negOperands);
		}
		else {
			negOperands.addElement(r);
		}
		for (int i = 0; i < negOperands.size(); i++) {
			Node node = (Node)negOperands.elementAt(i);
			operands.addElement((new NegativeNode(node)).simplifyOperation());
		}
	}
	
	public Node derivative(Variable x)
	{
		return new MinusNode(l.derivative(x), r.derivative(x));
	}
	
	public void compile(NodeCompiler c)
	{
		// l is pushed before r, so the subtraction computes l-r.
		l.compile(c);
		r.compile(c);
		c.append(103); // dsub
		c.freeStack(2);
	}

	public MinusNode(Node l, Node r)
	{
		super(l, r);
	}
}
