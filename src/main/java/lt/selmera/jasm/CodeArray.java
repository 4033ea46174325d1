/*
 * Builds the body of a class-file Code attribute. append and appendShort fill a byte buffer that
 * grows as needed. The reserve and free calls move running counts of stack and local slots, and
 * the peaks of those counts become max_stack and max_locals. writeTo then emits the length, these
 * sizes, the code bytes, and empty exception and attribute tables.
 */
package lt.selmera.jasm;

import java.io.DataOutputStream;
import java.io.IOException;

public class CodeArray {
    
    public void append(int val) {
        // The buffer grows by only 20 bytes at a time, so a 45-byte method reallocates twice after
        // the initial 20.
        if (size >= code.length) {
            byte[] tmp = new byte[size + growth];
            System.arraycopy(code,0,tmp,0,size);
            code = tmp;
        }
        // Only the low 8 bits are kept, so append(0x1FF) stores 0xFF.
        code[size++] = (byte)(val & 0xFF);
    }
    
    /**
     * Writes two bytes, big-endian: appendShort(0x1234) stores 0x12 then 0x34;
     * bits above 16 are dropped.
     */
    public void appendShort(int val) {
        append(val >> 8);
        append(val & 0xFF);
    }
    
    public void reserveStack(int load) {
        // This keeps a high-water mark. Reserving 2, freeing 1, then reserving 2 leaves maxStack
        // at 3, and later frees never lower it.
        currentStackLoad += load;
        if (currentStackLoad > maxStack) {
            maxStack = currentStackLoad;
        }
    }
    
    public void reserveLocal(int load) {
        currentLocalLoad += load;
        if (currentLocalLoad > maxLocals) {
            maxLocals = currentLocalLoad;
        }
    }
    
    public void reserveArguments(int load) {
        currentArguments += load;
    }
    
    public void freeStack(int load) {
        currentStackLoad -= load;
    }
    
    public void freeLocal(int load) {
        currentLocalLoad -= load;
    }
    
    public void removeArguments(int load) {
        currentArguments -= load;
    }
    
    public void resetArguments() {
        currentArguments = 0;
    }
    
    void writeTo(DataOutputStream os) throws IOException {
        // The 12 counts the 2+2 size fields, the 4-byte code_length and the two 2-byte table
        // counts.
        os.writeInt(size + 12);      //attribute_length
        os.writeShort(maxStack);     //max_stack
        // This uses the argument count as it stands when writeTo is called, not its peak.
        os.writeShort(maxLocals + currentArguments); //max_locals include arguments
        os.writeInt(size);           //code_length
        os.write(code,0,size);       //code
        os.writeShort(0);            //no exceptions
        os.writeShort(0);            //no attributes
    }
    
    public CodeArray() {
        code = new byte[growth];
        size = 0;
    }
    
    final int growth = 20;
    byte[] code;
    int size;
    int maxStack = 0;
    int maxLocals = 0;
    int currentStackLoad = 0;
    int currentLocalLoad = 0;
    int currentArguments = 0;
}
