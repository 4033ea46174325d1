package lt.selmera.function;

/**
 * Base for named identifiers; subclasses supply arity and evaluation, and inherit defaults that
 * reject derivatives and compilation until overridden.
 */
public abstract class AbstractIdentifier implements Identifier
{
protected String name;
/**
  @return The name of this identifier.
*/
public String name()
  {
  return name;
  }

/**
  @return false
*/
public boolean isConstant()
  {
  return false;
  }

/**
  @return The number of parameters of this identifier.
  */
public abstract int parameterCount();

/**
  Evaluates the identifier.

  @param args The parameters array.
  @return 	The value of the identifier.
*/
public abstract double evaluate(double[] args);


/**
  Generate an identifier with the first derivative to this identifier.
  The default implemenation throws <code>FunctionError</code>.

  @param paramIdx The parameter index.
  @return 	The derivative identifier.
  @exception FunctionError
*/
public Identifier derivative(int paramIdx)
  {
  // Callers that differentiate must catch FunctionError or use an identifier that overrides this.
  throw new FunctionError("Derivative not supported");
  }

/**
  Generate instructions to reference this identifier.
  The default implemenation throws <code>FunctionError</code>.

  @param nodes The parameters information nodes.
  @param compiler  The compiler.
*/
public void compileRef(NodeCompiler compiler, Node[] nodes)
  {
  // Any identifier reached by the compiler must override this, or compiling a reference fails
  // here.
  throw new FunctionError("Compilation not supported");
  }
/**
  Creates a new <code>AbstractIdentifier</code> with the given name.
  */
public AbstractIdentifier(String name)
  {
  this.name=name;
  }
}
