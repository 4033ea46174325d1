package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;

/**
  The macro function identifier.

  The methods are synchronized because the macro parameters
  are shared state set before each use of the body.
  */
public class MacroFunction extends AbstractIdentifier implements MacroIdentifier
{
protected Node     body;
protected MacroParameter[] params;
/**
  @return The number of function parameters.
*/
public int parameterCount()
  {return params.length;}
/**
  @return The function parameters.
*/
public MacroParameter[] parameters()
  {return params;}
/**
  Evaluates to function body value.

  @param	args The array of parameter values.
  @return 	The body value.
*/
public synchronized double evaluate(double[] args)
  {
  // Each argument is wrapped as a constant node that the shared macro parameters return while the
  // body runs; the lock keeps other threads from rebinding them meanwhile.
  for(int i=0;i<params.length;i++)
     params[i].setNode(new ConstantNode(args[i]));

  return body.evaluate();
  }

/**
  Expands function macro.

  @param	nodes The nodes representing a function parameters.
  @return 	The expanded body.
*/
public synchronized Node expand(Node[] nodes)
  {
  // Binds the caller's nodes to the parameters; nodes must hold at least params.length entries.
  for(int i=0;i<params.length;i++)
     params[i].setNode(nodes[i]);

  // The body is cloned before simplifying so the shared macro template keeps its original form.
  return body.cloneNode().simplify();
  }

/**
  Derivatives of macros are not supported; always throws <code>FunctionError</code>.

  @param paramIdx The parameter index.
  @return 	The derivative identifier.
  @exception FunctionError
*/
public Identifier derivative(int paramIdx)
  {
  throw new FunctionError("Derivative not supported");
  }

/**
  Generate instructions to reference this identifier.

  @param nodes The parameters information nodes.
  @param compiler  The compiler.
*/
public synchronized void compileRef(NodeCompiler compiler,Node[] nodes)
  {
  // Binds argument nodes and inlines the body, so no separate method is generated for a macro.
  for(int i=0;i<params.length;i++)
     params[i].setNode(nodes[i]);
  body.compile(compiler);
  }
/**
  Creates a new function with the given body.

  @param name   The name of new function.
  @param params The parameters of the function.
  @param expr	The body expression of the function.
*/
public MacroFunction(String name,MacroParameter[] params, Node expr)
  {
  super(name);
  this.body=expr;
  this.params=params;
  }
}
