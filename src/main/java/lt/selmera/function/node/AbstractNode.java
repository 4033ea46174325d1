/*
 * The base class for expression tree nodes, with defaults that subclasses override. clone returns
 * cloneNode(), simplify calls simplifyOperation (which returns the node unchanged), and the
 * derivative is the constant 0. visited reports only this node, and compile throws FunctionError.
 */
package lt.selmera.function.node;

import lt.selmera.function.FunctionError;
import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public abstract class AbstractNode implements Node
{
	public abstract Node cloneNode();

	public abstract double evaluate();

	public Object clone()
	{
		return cloneNode();
	}

	public Node simplify()
	{
		return simplifyOperation();
	}

	public Node simplifyOperation()
	{
		return this;
	}

	public boolean equals(Object obj)
	{
		if (obj == null) return false;
		if (obj == this) return true;
		// Nodes match here when they have the same concrete class. Subclasses call this first and
		// then compare their own fields, which makes the later cast safe.
		return getClass() == obj.getClass();
	}

	public Node derivative(Variable x)
	{
		return new ConstantNode(0);
	}

	public void visited(Visitor v)
	{
		v.visit(this);
	}

	public void compile(NodeCompiler c)
	{
		throw new FunctionError("Compilation not supported");
	}
}
