package lt.selmera.function;

/**
  The parameter identifier for macros.
*/
public class MacroParameter extends Parameter implements MacroIdentifier
{
/**
 * Null until setNode is called; evaluate, compileRef and expand depend on the most recent binding.
 */
protected Node node;

/**
  Replaces macro identifier.

  @param node The expanded expression node.
*/
public void setNode(Node node)
  {
  this.node=node;
  }

/**
  Expands macro.

  @param nodes The passed arguments.
  @return The expanded macro expression.
*/
public Node expand(Node[] nodes)
  {
  // Returns the bound node itself rather than a copy, and ignores the passed arguments.
  return node;
  }

/**
  Evaluates expanded expression.

  @param	args The array of parameter values.
  @return 	The result of the expanded expression.
*/
public double evaluate(double args[])
  {
  return node.evaluate();
  }

/**
  Compile macro reference.
*/
public void compileRef(NodeCompiler compiler, Node[] nodes)
  {
  node.compile(compiler);
  }

/**
  Creates new macro parameter with the given <var>name</var>.
  The <var>name</var> is prefixed by '$' character.

  @param name The macro parameter name.
*/
public MacroParameter(String name)
  { super("$"+name); }
}
