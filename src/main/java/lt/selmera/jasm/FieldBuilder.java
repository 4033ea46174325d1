/*
 * Holds a field's flags, name and descriptor and writes its class file record. The name and
 * descriptor are added to the shared pool only when the record is written, so writeTo must come
 * before the pool is written.
 */
package lt.selmera.jasm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Field of a class being built.
 */
public class FieldBuilder {

    public void setName(String name, String descriptor) {
        this.name = name;
        this.descriptor = descriptor;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    void writeTo(DataOutputStream os) throws IOException {
        os.writeShort(flags);
        os.writeShort(constantPool.defineUtf8(name));
        os.writeShort(constantPool.defineUtf8(descriptor));
        os.writeShort(0);                    //no attributes
    }

    public FieldBuilder(ConstantPool constantPool) {
        this.constantPool = constantPool;
    }

    ConstantPool constantPool;
    String name;
    String descriptor;
    int flags;
}
