/*
 * A leaf node that holds one double. It evaluates to that value and compiles it as a constant. As
 * a TermNode its coefficient is the value and its term is null, and SumNode.simplify reads a null
 * term as a pure constant to add to its running sum.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;

public class ConstantNode extends AbstractNode implements TermNode
{
	private double value;
	public Node cloneNode()
	{
		return new ConstantNode(value);
	}

	public String toString()
	{
		String constValue = String.valueOf(value);
		// Whole values print without a fraction, so 3.0 prints as 3 and -2.0 as (-2).
		if (value == Math.floor(value)) constValue = String.valueOf((int)value);
		if (value < 0) return "(" + constValue + ")"; else return constValue;
	}

	public double evaluate()
	{
		return value;
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj) && value == ((ConstantNode) obj).value;
	}
	
	public double multiplier()
	{
		return value;
	}
	
	public Node termNode()
	{
		return null;
	}
	
	public void compile(NodeCompiler c)
	{
		c.appendConst(value);
	}

	public ConstantNode(double value)
	{
		super();
		this.value = value;
	}
}
