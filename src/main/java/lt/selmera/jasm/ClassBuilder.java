package lt.selmera.jasm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Builds a class file in memory and loads it. Each built class gets a class loader of its own, so
 * classes of the same name can be built again.
 */
public class ClassBuilder {

    /**
     * Public no-argument constructor calling Object's, since toByteArray always names
     * java.lang.Object as the superclass.
     */
    public void addDefaultConstructor() {
        MethodBuilder init = new MethodBuilder(constantPool);
        init.setName("<init>", "()V");
        init.setFlags(1); // public
        // Slot 0 holds this; it is counted as an argument so that max_locals comes out as 1.
        init.code.reserveArguments(1);
        init.code.reserveStack(1);
        init.code.append(42); // aload_0
        init.code.append(183); // invokespecial
        init.code.appendShort(constantPool.defineMethod("java.lang.Object", "<init>", "()V"));
        init.code.append(177); // return
        addMethod(init);
    }

    public void addInterface(String name) {
        interfaces.addElement(name);
    }

    /**
     * Lets callers check for a name and descriptor pair before adding it a second time.
     */
    public boolean hasMethod(String name, String descriptor) {
        for (int i = 0; i < methods.size(); i++) {
            MethodBuilder m = (MethodBuilder)methods.elementAt(i);
            if (m.getName().equals(name) && m.getDescriptor().equals(descriptor))
                return true;
        }
        return false;
    }

    public void addMethod(MethodBuilder method) {
        methods.addElement(method);
    }

    public void addField(FieldBuilder field) {
        fields.addElement(field);
    }

    /**
     * @return the class file
     */
    byte[] toByteArray() throws IOException {
        // The body is written first, so that every name it uses is in the pool before the pool
        // is written.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(body);
        os.writeShort(0x21); // public super
        // null names the class being built, as this_class.
        os.writeShort(constantPool.defineClass(null));
        os.writeShort(constantPool.defineClass("java.lang.Object"));
        os.writeShort(interfaces.size());
        for (int i = 0; i < interfaces.size(); i++)
            os.writeShort(constantPool.defineClass((String)interfaces.elementAt(i)));
        os.writeShort(fields.size());
        for (int i = 0; i < fields.size(); i++)
            ((FieldBuilder)fields.elementAt(i)).writeTo(os);
        os.writeShort(methods.size());
        for (int i = 0; i < methods.size(); i++)
            ((MethodBuilder)methods.elementAt(i)).writeTo(os);
        os.writeShort(0); // no attributes

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream fs = new DataOutputStream(file);
        fs.writeInt(0xCAFEBABE);
        // Version 49 needs no stack map frames, and the generated code has no branches.
        fs.writeShort(0);
        fs.writeShort(49);
        constantPool.writeTo(fs);
        fs.write(body.toByteArray());
        return file.toByteArray();
    }

    /**
     * Each call makes a new loader, so a class of the same name can be loaded again. loadClass
     * asks the parent first, so a name the parent can already load yields the parent's class, not
     * the built one.
     */
    public Class buildClass() throws Exception {
        final byte[] b = toByteArray();
        ClassLoader loader = new ClassLoader(ClassBuilder.class.getClassLoader()) {
            protected Class findClass(String name) throws ClassNotFoundException {
                // Only the built class is served; any other name the parent cannot find fails
                // here.
                if (!name.equals(className)) throw new ClassNotFoundException(name);
                return defineClass(name, b, 0, b.length);
            }
        };
        return loader.loadClass(className);
    }

    /**
     * className may use dots; the pool stores it with slashes.
     */
    public ClassBuilder(String className) {
        this.className = className;
        constantPool = new ConstantPool(className);
    }

    /**
     * Shared by every field and method of this class; builders must be given this same pool,
     * because their names are added to it while the body is written.
     */
    public ConstantPool constantPool;
    String className;
    Vector interfaces = new Vector();
    Vector fields = new Vector();
    Vector methods = new Vector();
}
