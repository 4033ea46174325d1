/*
 * Assembles a class file's constant pool. Each entry's bytes are written into a buffer as soon as
 * the entry is first defined, and a table keyed by kind and value gives later requests the same
 * index. Composite entries define their parts first, and writeTo emits the count and the buffer in
 * index order.
 */
package lt.selmera.jasm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Constant pool of a class being built. Each define returns the index of the entry, adding it
 * only once. Class names may be given with dots; null names the class being built.
 */
public class ConstantPool {

    public int define(double value) {
        // The key uses the bit pattern, so 0.0 and -0.0 get separate entries; the letter prefix
        // keeps different kinds apart.
        Integer idx = (Integer)entries.get("D" + Double.doubleToLongBits(value));
        if (idx != null) return idx.intValue();
        try {
            os.writeByte(6);
            os.writeDouble(value);
        } catch (IOException e) {
            throw new Error(e.toString());
        }
        // A double takes two slots.
        return add("D" + Double.doubleToLongBits(value), 2);
    }

    public int define(int value) {
        Integer idx = (Integer)entries.get("I" + value);
        if (idx != null) return idx.intValue();
        try {
            os.writeByte(3);
            os.writeInt(value);
        } catch (IOException e) {
            throw new Error(e.toString());
        }
        return add("I" + value, 1);
    }

    public int define(String value) {
        return define(8, "S" + value, defineUtf8(value), -1);
    }

    public int defineUtf8(String value) {
        Integer idx = (Integer)entries.get("U" + value);
        if (idx != null) return idx.intValue();
        try {
            os.writeByte(1);
            os.writeUTF(value);
        } catch (IOException e) {
            throw new Error(e.toString());
        }
        return add("U" + value, 1);
    }

    public int defineClass(String cls) {
        // Dots become slashes, so java.lang.Object and java/lang/Object share one entry.
        String name = (cls == null ? className : cls).replace('.', '/');
        return define(7, "C" + name, defineUtf8(name), -1);
    }

    public int defineField(String cls, String name, String descr) {
        return defineMember(9, cls, name, descr);
    }

    public int defineMethod(String cls, String name, String descr) {
        return defineMember(10, cls, name, descr);
    }

    private int defineMember(int tag, String cls, String name, String descr) {
        int classIdx = defineClass(cls);
        int nameAndType = define(12, "N" + name + " " + descr, defineUtf8(name), defineUtf8(descr));
        // The key includes the tag, so a field and a method with the same class, name and
        // descriptor stay distinct.
        return define(tag, tag + " " + classIdx + " " + nameAndType, classIdx, nameAndType);
    }

    /**
     * Entry made of a tag and one or two indices (second -1 for none).
     */
    private int define(int tag, String key, int first, int second) {
        Integer idx = (Integer)entries.get(key);
        if (idx != null) return idx.intValue();
        try {
            os.writeByte(tag);
            os.writeShort(first);
            // Only entries with a second index write it; -1 marks the kinds that have a single
            // index.
            if (second >= 0) os.writeShort(second);
        } catch (IOException e) {
            throw new Error(e.toString());
        }
        return add(key, 1);
    }

    private int add(String key, int slots) {
        // Indices start at 1 and a double takes two, so on an empty pool define(2.5) returns 1 and
        // the next entry gets 3.
        int idx = count;
        count += slots;
        entries.put(key, new Integer(idx));
        return idx;
    }

    void writeTo(DataOutputStream out) throws IOException {
        // count is one past the last used index, which is the pool size the class file header
        // expects.
        out.writeShort(count);
        out.write(bytes.toByteArray());
    }

    public ConstantPool(String className) {
        this.className = className;
    }

    String className;
    private Hashtable entries = new Hashtable();
    private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private DataOutputStream os = new DataOutputStream(bytes);
    private int count = 1;
}
