/*
 * The base class for binary nodes with children l and r. simplify replaces both children with
 * their simplified forms, which changes this node, and then calls simplifyOperation. By default
 * that folds two constant children into one ConstantNode. equals compares the class and both
 * children in order, so a+b does not equal b+a.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;

public abstract class OperatorNode extends AbstractNode
{
	protected Node l;
	protected Node r;
	
	public void visited(Visitor v)
	{
		super.visited(v);
		// Visits in pre-order: this node, then l, then r.
		l.visited(v);
		r.visited(v);
	}

	public abstract Node cloneNode();

	public abstract double evaluate();

	public Node simplifyOperation()
	{
		if (l instanceof ConstantNode && r instanceof ConstantNode) return new ConstantNode(evaluate());
		return this;
	}

	public Node simplify()
	{
		l = l.simplify();
		r = r.simplify();
		return simplifyOperation();
	}

	public boolean equals(Object obj)
	{
		if (!super.equals(obj)) return false;
		OperatorNode opNode = (OperatorNode) obj;
		return l.equals(opNode.l) && r.equals(opNode.r);
	}

	public OperatorNode(Node l, Node r)
	{
		super();
		this.l = l;
		this.r = r;
	}
}
