package lt.selmera.function;

/**
  Named constant, variable or function that expressions refer to.
*/
public interface Identifier
{
/**
  @return The name of this identifier.
*/
public String name();

/**
  @return true if the value does not change.
*/
public boolean isConstant();

/**
  @return The number of parameters of this identifier.
*/
public int parameterCount();

/**
  Evaluates the identifier.

  @param args The parameters array.
  @return 	The value of the identifier.
*/
public double evaluate(double[] args);

/**
  @param paramIdx The parameter index.
  @return 	The identifier of the first derivative.
*/
public Identifier derivative(int paramIdx);

/**
  Generate instructions to reference this identifier.

  @param compiler  The compiler.
  @param nodes The parameters nodes.
*/
public void compileRef(NodeCompiler compiler, Node[] nodes);
}
