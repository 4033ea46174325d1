/*
 * A node that applies an Identifier to zero or more parameter subtrees. evaluate writes each
 * parameter's value into the reusable values array and passes the array to identifier.evaluate.
 * simplify expands macros or folds calls whose parameters are all constant. derivative applies the
 * chain rule, using identifier.derivative(i) for each parameter position.
 */
package lt.selmera.function.node;

import lt.selmera.function.Identifier;
import lt.selmera.function.MacroIdentifier;
import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class IdentifierNode extends AbstractNode
{
	/**
	 * One empty array shared by all parameterless nodes. For them values stays null and the
	 * evaluate loop does not run.
	 */
	protected static Node[] noParams = new Node[0];	
	protected Identifier identifier;
	protected Node[] params;
	/**
	 * A scratch buffer sized to params. Each evaluate call overwrites it before calling the
	 * identifier.
	 */
	protected double[] values;

	public void visited(Visitor v)
	{
		// Visits in pre-order: this node first, then each parameter from left to right.
		super.visited(v);
		for (int i = 0; i < params.length; i++) {
			params[i].visited(v);
		}
	}

	public Node cloneNode()
	{
		// Parameters are deep-cloned, while the same identifier object is reused.
		Node[] params2 = new Node[params.length];
		for (int i = 0; i < params2.length; i++) {
			params2[i] = params[i].cloneNode();
		}
		return new IdentifierNode(identifier, params2);
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(identifier.name());
		if (params.length != 0) {
			buf.append("(");
			for (int i = 0; i < params.length; i++) {
				if (i != 0) buf.append(", ");
				buf.append(params[i].toString());
			}
			buf.append(")");
		}
		return buf.toString();
	}
	
	public Node simplify()
	{
		if (identifier instanceof MacroIdentifier) {
			// Macros return their expansion directly. The parameters are not simplified first.
			return ((MacroIdentifier)identifier).expand(params);
		}
		boolean constVal = true;
		for (int i = 0; i < params.length; i++) {
			params[i] = params[i].simplify();
			constVal &= params[i] instanceof ConstantNode;
		}
		// A call folds to a constant only when it has parameters and all of them simplified to
		// ConstantNode, or when the identifier reports itself constant. A parameterless,
		// non-constant identifier is left as it is.
		if ((params.length != 0 && constVal) || identifier.isConstant()) return new ConstantNode(evaluate());
		else return this;
	}

	public double evaluate()
	{
		for (int i = 0; i < params.length; i++) {
			values[i] = params[i].evaluate();
		}
		return identifier.evaluate(values);
	}

	public boolean equals(Object obj)
	{
		if (!super.equals(obj)) return false;
		IdentifierNode auxNode = (IdentifierNode) obj;
		return identifier.equals(auxNode.identifier) && paramsEquals(auxNode.params);
	}

	private boolean paramsEquals(Node[] auxParams)
	{
		if (auxParams.length != params.length) return false;
		for (int i = 0; i < params.length; i++) {
			if (!params[i].equals(auxParams[i])) return false;
		}
		return true;
	}

	public Node derivative(Variable x)
	{
		// The identifier is compared by reference to the variable being differentiated.
		if (x == identifier) {
			return new ConstantNode(1);
		} else {
			Node val = new ConstantNode(0);
			for (int i = 0; i < params.length; i++) {
				// Chain rule: the sum over i of the i-th partial derivative, applied to the same
				// parameters, times params[i]'. The new node shares this node's params array. A
				// node with no parameters that is not x yields 0.
				IdentifierNode idNode = new IdentifierNode(identifier.derivative(i), params);
				Node node = new MulNode(idNode, params[i].derivative(x)).simplifyOperation();
				val = new PlusNode(val, node).simplifyOperation();
			}
			return val;
		}
	}
	
	public void compile(NodeCompiler c)
	{
		identifier.compileRef(c, params);
	}

	public IdentifierNode(Identifier identifier, Node[] params)
	{
		super();
		this.identifier = identifier;
		this.params = params;
		if (this.params.length != 0) values = new double[this.params.length];
	}

	public IdentifierNode(Identifier identifier, Node param)
	{
		this(identifier, new Node[] { param });
	}

	public IdentifierNode(Identifier identifier)
	{
		this(identifier, noParams);
	}
}
