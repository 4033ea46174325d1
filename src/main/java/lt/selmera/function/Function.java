package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;

/**
  The function identifier.
  */
public class Function extends AbstractIdentifier
{
/**
 * Always held in simplified form, because the constructor simplifies it.
 */
protected Node     body;
protected Variable[] params;
/**
  @return The number of function parameters.
 */
public int parameterCount()
  {return params.length;}

/**
  @return The function parameters.
*/
public Variable[] parameters()
  {return params;}

/**
  @return true if the body of the function is an constant expression.
*/
public boolean isConstant()
  {return body instanceof ConstantNode;}

/**
  @return The body of the function.
*/
public Node body()
  {return body;}

/**
  Evaluates to function body value.

  @param	args The array of parameter values.
  @return 	The body value.
*/
public double evaluate(double[] args)
  {
  // Writes arguments into the shared Variable objects, so concurrent calls on the same parameters
  // can overwrite each other's values; args must hold at least params.length entries.
  for(int i=0;i<params.length;i++)
     params[i].setValue(args[i]);

  return body.evaluate();
  }

/**
  Generate an identifier with the first derivative to this identifier.

  @param paramIdx The parameter index.
  @return 	The derivative function.
*/
public Identifier derivative(int paramIdx)
  {
  // Name gets a one-based suffix, e.g. f with paramIdx 0 gives "f'1"; the parameters array is
  // shared with this function.
  return new Function(name()+"'"+(paramIdx+1),
                      params,
                      body.derivative(params[paramIdx])
                     );
  }

/**
  @return The name of the generated Java method.
*/
public String javaFunctionName()
  {
  // The quote from derivative names is not allowed in a Java method name, so "f'1" becomes "f_1".
  return name().replace('\'','_');
  }

/**
  @return The Java method descriptor taking one double per parameter.
*/
public String javaFunctionDescriptor()
{
  StringBuffer descriptor= new StringBuffer();
  for(int i=0;i<params.length;i++)
     {
     descriptor.append('D');
     }
  // One 'D' per parameter, e.g. two parameters give "(DD)D".
  return "("+descriptor.toString()+")D";

}
/**
  Compiles function.
*/
public void compile(NodeCompiler compiler)
  {
  compiler.setParameters(params);
  compiler.compile(body);
  }
/**
  Compiles reference to function.
*/
public void compileRef(NodeCompiler compiler, Node[] nodes)
  {
  // The generated method is emitted once per name and descriptor; later references only call it.
  if(!compiler.functionSet().hasMethod(javaFunctionName(),javaFunctionDescriptor()))
    {
    NodeCompiler subCompiler=
       new NodeCompiler(compiler.functionSet(),javaFunctionName());
    subCompiler.setParameters(true,javaFunctionDescriptor(),params);
    subCompiler.compile(body);
    compiler.functionSet().addMethod(subCompiler);
    }

  // Arguments are pushed in order before the static call.
  for(int i=0;i<nodes.length;i++)
    nodes[i].compile(compiler);
  compiler.appendStaticCall(null,javaFunctionName(),javaFunctionDescriptor());
  // The call consumes 2 slots per argument and pushes 2 for the result, so the net release is
  // 2*(n-1); with no parameters this is -2 and reserves stack instead.
  compiler.freeStack(2*(params.length-1));
  }
/**
  Creates a new function with the given body.

  @param name   The name of new function.
  @param params The parameters of the function.
  @param body	The body expression of the function.
*/
public Function(String name,Variable[] params, Node body)
  {
  super(name);
  this.body=body.simplify();
  this.params=params;
  }
}
