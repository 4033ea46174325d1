package lt.selmera.function;

/**
  The parameter identifier.
  The identifier has no parameters.
*/
public abstract class Parameter extends AbstractIdentifier
{
/**
 * Parameters are referenced without arguments, so evaluate ignores args.
 */
public int parameterCount()
  {return 0;}
/**
  Evaluates the parameter.

  @param 	args The parameters values array.
  @return The value of the parameter.
*/
public abstract double evaluate(double[] args);

/**
  Creates new identifier (parameter) with the given <var>name</var>.
  @param name 	The name of the identifier (parameter).
*/
public Parameter(String name)
  { super(name); }
}
