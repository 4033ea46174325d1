package lt.selmera.function;

/**
  The constant identifier.
  The identifier has no parameters.
*/

public class Constant extends Parameter
{
/**
 * Fixed at construction; a Constant has no setter, unlike Variable.
 */
protected double value;
/**
  Evaluates to constant value.

  @return 	The constant value.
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
  // Pushes the value as a two-slot double, so compiled code never reads this object at run time.
  compiler.appendConst(value);
  }

/**
  @return true.
*/
public boolean isConstant()
  {return true;}
/**
  Creates a new constant identifier.

  @param name  The constant name.
  @param value The constant value.
*/
public Constant(String name,double value)
  {
  super(name);
  this.value=value;
  }
}
