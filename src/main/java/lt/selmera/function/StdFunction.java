package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;
import lt.selmera.function.node.DivNode;
import lt.selmera.function.node.IdentifierNode;
import lt.selmera.function.node.NegativeNode;

/**
  The standard math function identifier.
  */
public class StdFunction implements Identifier
{
public final static int SIN=1;
public final static int COS=2;
public final static int ABS=3;
public final static int LOG=4;
/**
 * Holds one of the kind constants; any other value makes name and javaMathFunctionName return null
 * and evaluate return 0.
 */
private int function;
/**
  @return false
*/
public boolean isConstant()
  {return false;}

/**
  @return The name of the function.
 */
public String name()
{
  switch(function)
  {
    case SIN : return "sin";
    case COS : return "cos";
    case ABS : return "abs";
    case LOG : return "ln";
  }
  return null;
}

/**
 * Separate from name() because the user-facing "ln" maps to Math.log.
 */
protected String javaMathFunctionName()
{
  switch(function)
  {
    case SIN : return "sin";
    case COS : return "cos";
    case ABS : return "abs";
    case LOG : return "log";
  }
  return null;
}

/**
  @return 1
*/
public int parameterCount()
  {return 1;}

/**
  Evaluates function value.

  @param	args The single parameter value.
  @return 	The function value.
*/
public double evaluate(double[] args)
{
   switch(function)
    {
        case SIN : return Math.sin(args[0]);
        case COS : return Math.cos(args[0]);
        case ABS : return Math.abs(args[0]);
        case LOG : return Math.log(args[0]);
     }
  return 0;
}

/**
  Generate an identifier with the first derivative to this identifier.

  @param paramIdx The parameter index.
  @return 	The derivative function.
*/
public Identifier derivative(int paramIdx)
{
  // Derivatives are built as macros over a fresh parameter, so they are inlined at the call site.
  MacroParameter x=new MacroParameter("x");
  MacroParameter[] params={x};
  switch(function)
   {
    case SIN : return new MacroFunction("sin'",params,
                            new IdentifierNode(new StdFunction(COS),
					                   new IdentifierNode(x)));
    case COS : return new MacroFunction("cos'",params,
                           new NegativeNode(
			               new IdentifierNode(new StdFunction(SIN),
					                          new IdentifierNode(x))));
    case ABS : return new MacroFunction("abs'",params,
                              new DivNode(new IdentifierNode(x),
                                          new IdentifierNode(new StdFunction(ABS),
                                                             new IdentifierNode(x))));
    case LOG : return new MacroFunction("ln'",params,
                              new DivNode(new ConstantNode(1.0),
                                          new IdentifierNode(x)));
   }
  return null;
}

/**
  Compiles reference function to this function.
  */
public void compileRef(NodeCompiler compiler,Node[] nodes)
  {
  nodes[0].compile(compiler);
  // Requires javaMathFunctionName to match a one-argument double method of Math, as the descriptor
  // "(D)D" states.
  compiler.appendStaticCall("java.lang.Math",javaMathFunctionName(),"(D)D");
  }

/**
  Creates a new function of the given kind.

  @param kind The type of new function.
*/
public StdFunction(int kind)
  {function=kind;}
}
