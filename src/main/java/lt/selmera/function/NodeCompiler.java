/*
 * Emits JVM bytecode for one method of a compiled function set that returns a double, and each
 * expression node writes its own code through it. The constructor creates the method on the set's
 * shared constant pool as an instance method with no parameters. setParameters then fixes the
 * descriptor, the static flag and the local slots, and must come before compile, because variable
 * loads depend on the descriptor and firstParameterIndex. Variables that are parameters load from
 * locals; all others load from the generated class's static globals array.
 */
package lt.selmera.function;

import lt.selmera.jasm.ConstantPool;
import lt.selmera.jasm.MethodBuilder;

/**
  Compiles expression nodes into a method of a compiled function set.
*/
public class NodeCompiler
{
CompiledFunctionSet cset;
MethodBuilder method;
ConstantPool constants;
Variable[] variables;
int firstParameterIndex;

public void setParameters(Variable[] params)
  {
  // The bit tested here is set in 0x19 and clear in 0x11, so the method's current static choice is
  // kept.
  setParameters((method.getFlags()&0x08)!=0,method.getDescriptor(),params);
  }

public void setParameters(boolean isStatic,String descriptor,Variable[] params)
  {
  this.variables=params;
  method.code.resetArguments();
  method.setName(method.getName(),descriptor);

  // Slot 0 of an instance method holds this, so parameters start at slot 1.
  if(isStatic)
    {firstParameterIndex=0;method.setFlags(0x19);}
  else
    {firstParameterIndex=1;method.code.reserveArguments(1);method.setFlags(0x11);}

  // Each double parameter takes two local slots; an array parameter takes one.
  if(method.getDescriptor().charAt(1)!='[')
    method.code.reserveArguments(params==null?0:params.length*2);
  else
    method.code.reserveArguments(1);

  }

public CompiledFunctionSet functionSet()
  {
  return cset;
  }

public void compile(Node node)
  {
  // The node leaves its double on the operand stack, and the appended return hands it back.
  node.compile(this);
  method.code.append(175); // dreturn
  }

public void reserveStack(int sizeOnStack)
  {
  method.code.reserveStack(sizeOnStack);
  }

public void freeStack(int sizeOnStack)
  {
  method.code.freeStack(sizeOnStack);
  }

protected int getVariableIndex(Variable param)
  {
  // Matches by identity. The -1 result, for no parameters or a variable that is not a parameter,
  // sends appendVariable to the globals array.
  if(variables!=null)
    {
    for(int i=0;i<variables.length;i++)
      if(variables[i]==param) return i;
    return -1;
    }
  return -1;
  }

public void appendConst(double value)
  {
  reserveStack(2);
  method.code.append(20); // ldc2_w
  method.code.appendShort(constants.define(value));
  }

public void appendConst(int value)
  {
  // Small values take single-byte forms; the rest become an int entry of the pool.
  if(value<=5)
    method.code.append(3+value); // iconst_<n>
  else if(value < (1<<7)-1 && value>-(1<<7) )
   {
    method.code.append(16); // bipush
    method.code.append(value);
   }
  else
   {
   method.code.append(18); // ldc
   method.code.append(constants.define(value));
   }
  }

public void append(int codeInstruction)
  {
  method.code.append(codeInstruction);
  }

protected void appendLocalVariable(int index)
  {
  if(method.getDescriptor().charAt(1)!='[')
    appendLocalDoubleParameter(index);
  else
    appendLocalArrayParameter(index);
  }

protected void appendLocalArrayParameter(int index)
  {
  method.code.append(42+firstParameterIndex); // aload_<n>
  appendConst(index);
  method.code.append(49); // daload
  }

protected void appendLocalDoubleParameter(int index)
  {
  // For an instance method, parameter 1 maps to slot 3 and gives dload_3; parameter 2 maps to slot
  // 5 and needs the two-byte dload.
  index=index*2+firstParameterIndex;

  if(index<=3)
    method.code.append(38+index); // dload_<n>
  else
    {
    method.code.append(24); // dload
    method.code.append(index);
    }
  }

protected void appendGlobalVariable(int index)
  {
  reserveStack(1);
  // A null class names the class being built, whose globals array holds the referenced Variable
  // objects.
  method.code.append(178); // getstatic
  method.code.appendShort(constants.defineField(null,"globals",
				       "[Llt/selmera/function/Variable;"));
  appendConst(index);
  method.code.append(50); // aaload
  appendCall( "lt.selmera.function.Variable","getValue","()D");
  freeStack(1);
  }

public void appendVariable(Variable param)
  {
  reserveStack(2);
  int index=getVariableIndex(param);
  if(index!=-1)
    appendLocalVariable(index);
  else
    appendGlobalVariable(cset.getReferencedVariableIndex(param));

  }

public void appendStaticCall(String clsName,String methodName,String argDescr)
  {
  method.code.append(184); // invokestatic
  method.code.appendShort(constants.defineMethod(clsName,methodName,argDescr));
  }

public void appendCall(String clsName,String methodName,String argDescr)
  {
  method.code.append(182); // invokevirtual
  method.code.appendShort(constants.defineMethod(clsName,methodName,argDescr));
  }

/**
  Creates new node compiler.

  @param functionSet The function set being generated.
  @param name	The name of the generated method.
*/
public NodeCompiler(CompiledFunctionSet functionSet,String name)
  {
  cset=functionSet;
  method=new MethodBuilder(cset.classBuilder.constantPool);
  constants=method.constantPool;
  method.setName(name,"()D");
  setParameters(false,"()D",null);
  }
}
