package lt.selmera.jasm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Method of a class being built: its flags, name, descriptor and code.
 */
public class MethodBuilder {

    public void setName(String name, String descriptor) {
        this.name = name;
        this.descriptor = descriptor;
    }

    public String getName() {
        return name;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    void writeTo(DataOutputStream os) throws IOException {
        os.writeShort(flags);
        os.writeShort(constantPool.defineUtf8(name));
        os.writeShort(constantPool.defineUtf8(descriptor));
        os.writeShort(1);                    //attributes_count
        os.writeShort(constantPool.defineUtf8("Code"));
        // The rest of the attribute is written by the code buffer.
        code.writeTo(os);
    }

    public MethodBuilder(ConstantPool constantPool) {
        this.constantPool = constantPool;
    }

    public CodeArray code = new CodeArray();
    public ConstantPool constantPool;
    String name;
    String descriptor;
    int flags;
}
