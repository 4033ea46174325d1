package lt.selmera.function;

/**
  The variable identifier.
  This class abstract parameters instance.
*/

public class Variable extends Parameter
{
/**
 * Mutable and shared: Function.evaluate writes arguments here, and compiled code reads global
 * variables through getValue.
 */
protected double value;

public void setValue(double value)
  {this.value=value;}

public double getValue()
  {return value;}

/**
  Gets parameter value.

  @return 	The parameter value.
*/
public double evaluate(double[] args)
  {return value;}

/**
  Generate instructions to reference this identifier.

  @param nodes The parameters information nodes.
  @param compiler  The compiler.
*/
public void compileRef(NodeCompiler compiler, Node[] nodes)
  {
  // Compiled as a method parameter when it belongs to the method, otherwise as a read from the
  // globals array.
  compiler.appendVariable(this);
  }

/**
  Creates a new <code>Variable</code> with the given <var>paramName</var>.

  @param paramName The parameter name.
*/
public Variable(String paramName)
  { super(paramName); }

/**
  Creates a new <code>Variable</code> with the given <var>paramName</var>
  and initial <var>value</var>.

  @param paramName  The parameter name.
  @param value The initial value.
*/
public Variable(String paramName, double value)
  {
  super(paramName);
  this.value = value;
  }
}
