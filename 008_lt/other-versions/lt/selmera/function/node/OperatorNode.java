/*
 * Base for binary expression nodes with operands l and r. simplify rewrites both children in
 * place, then simplifyOperation folds two constants into one. Subclasses override
 * simplifyOperation with their own rewrite rules.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;

public abstract class OperatorNode extends AbstractNode {
	protected Node l,r;

	public void visited(Node.Visitor v) {
		super.visited(v);
		l.visited(v);
		r.visited(v);
	}

	public Node simplifyOperation() {
		if (l instanceof ConstantNode && r instanceof ConstantNode)
			return new ConstantNode(evaluate());
		return this;
	}

	public Node simplify() {
		l = l.simplify();
		r = r.simplify();
		return simplifyOperation();
	}

	public boolean equals(Object o) {
		if (!super.equals(o))
			return false;
		OperatorNode n = (OperatorNode)o;
		if (l.equals(n.l) && r.equals(n.r))
			return true;
		return false;
	}

	public abstract double evaluate();

	public abstract Node cloneNode();

	public OperatorNode(Node l,Node r) {
		this.l = l;
		this.r = r;
	}
}
