/*
 * Assembles a runtime class named _CompiledFunctionSet_ through a ClassBuilder, collecting
 * generated methods, interfaces and an optional constant toString. Variables used by compiled code
 * get stable indexes in a shared list. When any are listed, complete adds a public static globals
 * array field, and buildClass loads the class and stores the variables into that field in index
 * order.
 */
package lt.selmera.function;

import java.lang.reflect.Field;
import java.util.Vector;

import lt.selmera.jasm.ClassBuilder;
import lt.selmera.jasm.FieldBuilder;
import lt.selmera.jasm.MethodBuilder;

public class CompiledFunctionSet
{
    public ClassBuilder classBuilder;
    Vector referencedVariables;
    private boolean completed = false;

    //----------------------------------------//

    public void addToString(String str)
    {
        MethodBuilder mbuilder = new MethodBuilder(classBuilder.constantPool);
        mbuilder.setName("toString", "()Ljava/lang/String;");
        mbuilder.setFlags(1); // public

        // Only the receiver occupies a local slot, and one stack slot holds the loaded string.
        mbuilder.code.reserveArguments(1);
        mbuilder.code.reserveStack(1);

        mbuilder.code.append(18); // ldc
        mbuilder.code.append(classBuilder.constantPool.define(str));
        mbuilder.code.append(176); // areturn

        classBuilder.addMethod(mbuilder);
    }

    public void addInterface(String name)
    {
        classBuilder.addInterface(name);
    }

    public boolean hasMethod(String name, String descriptor)
    {
        return classBuilder.hasMethod(name, descriptor);
    }

    public void addMethod(NodeCompiler ncompiler)
    {
        classBuilder.addMethod(ncompiler.method);
    }

    int getReferencedVariableIndex(Variable var)
    {
        int idx;

        // A variable already listed keeps its index, so duplicates share one slot; a new one gets
        // the next index, e.g. the third distinct variable gets 2.
        idx = referencedVariables.indexOf(var);
        if (idx == -1)
        {
            referencedVariables.addElement(var);
            idx = referencedVariables.size() - 1;
        }
        return (idx);
    }

    public void complete()
    {
        FieldBuilder fbuilder;
        // The guard makes repeated calls, including the one from buildClass, add the globals field
        // at most once.
        if (completed == true)
            return;
        completed = true;

        if (referencedVariables.size() != 0)
        {
            /* add global vars array */
            fbuilder = new FieldBuilder(classBuilder.constantPool);
            fbuilder.setName("globals", "[Llt/selmera/function/Variable;");
            fbuilder.setFlags(9); // public static
            classBuilder.addField(fbuilder);
        }
    }

    public Class buildClass() throws Exception
    {
        try
        {
            complete();

            Class cls = classBuilder.buildClass();

            if (referencedVariables.size() != 0)
            {
                /* set global vars */
                Field globals = cls.getField("globals");
                Variable[] vars = new Variable[referencedVariables.size()];
                // copyInto keeps list order, so vars[i] is the variable that was given index i.
                referencedVariables.copyInto(vars);
                // The target is null because the field is static.
                globals.set(null, vars);
            }

            return (cls);
        }
        catch (NoSuchFieldException nsf) { return (null); }
        catch (IllegalAccessException iae) { return (null); }
        catch (NullPointerException npe) { return (null); }
    }

    public CompiledFunctionSet()
    {
        classBuilder = new ClassBuilder("_CompiledFunctionSet_");
        classBuilder.addDefaultConstructor();
        referencedVariables = new Vector();
    }
}
