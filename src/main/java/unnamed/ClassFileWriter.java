/*
 * Assembles a JVM class file in memory. visit records the version, access flags, this class,
 * superclass and interfaces, and interns each name as a constant. The new* methods add
 * constant-pool entries: each appends its bytes to symbolBuffer and indexes the entry in a chained
 * hash table, so asking for the same constant again returns the existing entry. toByteArray then
 * sizes the output and writes the header, the pool bytes, the interface indices and the field and
 * method lists linked through next, and ends with zero class attributes. The pool must be complete
 * before toByteArray, because the pool bytes and count are written as they stand at that call.
 */
package unnamed;

public class ClassFileWriter {

    private static short[] encryptedChars = { 7032, 7023, 7010, 7035, 7019, 6958 };

    /**
     * Builds a string from encryptedChars[startIndex, endIndex) by XOR-ing each value with key;
     * newConstant uses it as the message prefix for an unsupported value.
     */
    private static String decryptString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; ++i) {
            chars[i] = (char) (encryptedChars[startIndex + i] ^ key);
        }
        return new String(chars);
    }
    public int version;

    public ConstantEntry[] spareEntries;

    public int access;

    public int nameIndex;
    public String className;
    public int superNameIndex;

    public int interfaceCount;

    public int[] interfaces;

    public ClassMemberWriter firstField;

    public ClassMemberWriter lastField;

    public ClassMemberWriter firstMethod;

    public ClassMemberWriter lastMethod;

    public ClassFileWriter()
    {
        this(0);
    }

    public ClassFileWriter(int options)
    {
    }

    /**
     * Must run before toByteArray. A null superName writes index 0. A null or empty interfaceNames
     * leaves interfaceCount at 0 and interfaces null, and the write loop then never reads
     * interfaces.
     */
    public void visit(int version, int access, String name, String superName, String[] interfaceNames)
    {
        this.version = version;
        this.access = access;
        this.nameIndex = newClass(name).index;
        this.className = name;
        this.superNameIndex = superName == null ? 0 : newClass(superName).index;
        if (interfaceNames != null && interfaceNames.length > 0)
        {
            this.interfaceCount = interfaceNames.length;
            this.interfaces = new int[this.interfaceCount];
            for (int i = 0; i < this.interfaceCount; i++)
            {
                this.interfaces[i] = newClass(interfaceNames[i]).index;
            }
        }
    }

    public byte[] toByteArray()
    {
        // The 24 bytes are the fixed header and count fields: magic 4 and version 4, then 2 each
        // for pool count, access, this, super, interface count, field count, method count and
        // attribute count. Each interface index adds 2 bytes, so 3 interfaces give 30 before
        // members and pool.
        int size = 24 + (this.interfaceCount << 1);
        int fieldCount = 0;
        // Fields and methods are walked twice, once here to count and size them and once to write
        // them, so each member's getSize must agree with what its write emits.
        for (ClassMemberWriter field = this.firstField; field != null; field = field.next)
        {
            ++fieldCount;
            size += field.getSize();
        }
        int methodCount = 0;
        for (ClassMemberWriter method = this.firstMethod; method != null; method = method.next)
        {
            ++methodCount;
            size += method.getSize();
        }
        size += this.symbolBuffer.length;
        ByteBuffer2 out = new ByteBuffer2(size);
        // -889275714 is the class file magic number 0xCAFEBABE
        out.putInt(-889275714).putInt(this.version);
        // nextIndex is one more than the number of slots used; that is the count the format
        // expects, because pool indices start at 1.
        out.putShort(this.nextIndex).putBytes(this.symbolBuffer.buffer, 0, this.symbolBuffer.length);
        out.putShort(this.access & ~0x60000).putShort(this.nameIndex).putShort(this.superNameIndex);
        out.putShort(this.interfaceCount);
        for (int j = 0; j < this.interfaceCount; ++j)
        {
            out.putShort(this.interfaces[j]);
        }
        out.putShort(fieldCount);
        for (ClassMemberWriter field = this.firstField; field != null; field = field.next)
        {
            field.write(out);
        }
        out.putShort(methodCount);
        for (ClassMemberWriter method = this.firstMethod; method != null; method = method.next)
        {
            method.write(out);
        }
        // Zero class-level attributes.
        out.putShort(0);
        return out.buffer;
    }

    /**
     * Index the next new constant will get. Each new* method increments it only right after
     * appending that constant's bytes, so an entry's index matches its position in symbolBuffer.
     */
    public int nextIndex = 1;
    public final ByteBuffer2 symbolBuffer = new ByteBuffer2();
    public ConstantEntry[] table;
    /**
     * The table grows once nextIndex passes three quarters of the bucket count, which is 192 for
     * the initial 256 buckets.
     */
    public int threshold = (int) ((double) (this.table = new ConstantEntry[256]).length * 0.75);
    public final ConstantEntry scratchInt = new ConstantEntry();
    public final ConstantEntry scratchString = new ConstantEntry();
    /**
     * Separate scratch keys let nested interning work. newFieldRef fills scratchMulti, then
     * newClass and newNameAndType overwrite scratchString and newUtf8 overwrites scratchInt, which
     * leaves scratchMulti intact for building the new entry.
     */
    public final ConstantEntry scratchMulti = new ConstantEntry();

    /**
     * Walks the chain in the key's bucket and returns the first entry with the same type for which
     * isEqualTo holds, or null.
     */
    public final ConstantEntry findEntry(ConstantEntry key)
    {
        for (ConstantEntry entry = this.table[key.hash % this.table.length]; entry != null; entry = entry.next)
        {
            if (entry.type == key.type && key.isEqualTo(entry))
            {
                return entry;
            }
        }
        return null;
    }

    /**
     * On a miss the name's UTF-8 entry is interned first. On a fresh writer, newClass("A") gives
     * the UTF-8 entry index 1 and the tag 7 class entry index 2; a repeat call returns that same
     * entry without writing bytes.
     */
    public ConstantEntry newClass(String name)
    {
        this.scratchString.set(7, name, null, null);
        ConstantEntry entry = this.findEntry(this.scratchString);
        if (entry == null)
        {
            this.symbolBuffer.putByteAndShort(7, this.newUtf8(name));
            entry = new ConstantEntry(this.nextIndex++, this.scratchString);
            this.addToTable(entry);
        }
        return entry;
    }

    /**
     * An Integer becomes a tag 3 entry holding the 4-byte value, and a String goes to newString. A
     * ClassType uses its internal name when sort is 10 and its descriptor otherwise. Any other
     * value, null included, fails every instanceof test and throws IllegalArgumentException.
     */
    public ConstantEntry newConstant(Object value)
    {
        if (value instanceof Integer)
        {
            int intValue = ((Integer) value).intValue();
            this.scratchInt.setInt(intValue);
            ConstantEntry entry = this.findEntry(this.scratchInt);
            if (entry == null)
            {
                this.symbolBuffer.putByte(3).putInt(intValue);
                entry = new ConstantEntry(this.nextIndex++, this.scratchInt);
                this.addToTable(entry);
            }
            return entry;
        }
        if (value instanceof String)
        {
            return this.newString((String) value);
        }
        if (!(value instanceof ClassType))
        {
            throw new IllegalArgumentException(decryptString(0, 6, 6926) + value);
        }
        ClassType type = (ClassType) value;
        return this.newClass(type.sort == 10 ? type.getInternalName() : type.getDescriptor());
    }

    /**
     * Tag 9 entry. Its owner class and name-and-type are interned first, so their bytes come
     * before this entry's and their indices are lower.
     */
    public ConstantEntry newFieldRef(String owner, String name, String descriptor)
    {
        this.scratchMulti.set(9, owner, name, descriptor);
        ConstantEntry entry = this.findEntry(this.scratchMulti);
        if (entry == null)
        {
            int ownerIndex = this.newClass(owner).index;
            int nameAndTypeIndex = this.newNameAndType(name, descriptor).index;
            this.symbolBuffer.putByteAndShort(9, ownerIndex).putShort(nameAndTypeIndex);
            entry = new ConstantEntry(this.nextIndex++, this.scratchMulti);
            this.addToTable(entry);
        }
        return entry;
    }

    public ConstantEntry newMethodRef(String owner, String name, String descriptor, boolean isInterface)
    {
        // The tag goes into the key, so the same owner, name and descriptor requested once as
        // interface and once as non-interface give two distinct entries.
        int tag = isInterface ? 11 : 10;
        this.scratchMulti.set(tag, owner, name, descriptor);
        ConstantEntry entry = this.findEntry(this.scratchMulti);
        if (entry == null)
        {
            int ownerIndex = this.newClass(owner).index;
            int nameAndTypeIndex = this.newNameAndType(name, descriptor).index;
            this.symbolBuffer.putByteAndShort(tag, ownerIndex).putShort(nameAndTypeIndex);
            entry = new ConstantEntry(this.nextIndex++, this.scratchMulti);
            this.addToTable(entry);
        }
        return entry;
    }

    public ConstantEntry newNameAndType(String name, String descriptor)
    {
        // Tag 12 entry pairing the UTF-8 indices of the name and the descriptor; the name is
        // interned first.
        this.scratchString.set(12, name, descriptor, null);
        ConstantEntry entry = this.findEntry(this.scratchString);
        if (entry == null)
        {
            int nameIndex = this.newUtf8(name);
            int descriptorIndex = this.newUtf8(descriptor);
            this.symbolBuffer.putByteAndShort(12, nameIndex).putShort(descriptorIndex);
            entry = new ConstantEntry(this.nextIndex++, this.scratchString);
            this.addToTable(entry);
        }
        return entry;
    }

    /**
     * Tag 8 entry pointing at the UTF-8 entry of the same text. That UTF-8 entry is shared, for
     * example with a class constant of the same name.
     */
    public final ConstantEntry newString(String value)
    {
        this.scratchString.set(8, value, null, null);
        ConstantEntry entry = this.findEntry(this.scratchString);
        if (entry == null)
        {
            this.symbolBuffer.putByteAndShort(8, this.newUtf8(value));
            entry = new ConstantEntry(this.nextIndex++, this.scratchString);
            this.addToTable(entry);
        }
        return entry;
    }

    /**
     * Returns the index rather than the entry. The bytes are tag 1 followed by the text as putUtf8
     * writes it.
     */
    public int newUtf8(String value)
    {
        this.scratchInt.set(1, value, null, null);
        ConstantEntry entry = this.findEntry(this.scratchInt);
        if (entry == null)
        {
            this.symbolBuffer.putByte(1).putUtf8(value);
            entry = new ConstantEntry(this.nextIndex++, this.scratchInt);
            this.addToTable(entry);
        }
        return entry.index;
    }

    /**
     * Grows before inserting once nextIndex passes threshold: 256 buckets become 513 and threshold
     * becomes 384. Each chained entry is rehashed by hash modulo the new length, and then the new
     * entry is pushed onto the front of its bucket.
     */
    public final void addToTable(ConstantEntry entry)
    {
        if (this.nextIndex > this.threshold)
        {
            int oldLength = this.table.length;
            int newLength = oldLength * 2 + 1;
            ConstantEntry[] newTable = new ConstantEntry[newLength];
            for (int i = oldLength - 1; i >= 0; i -= 1)
            {
                ConstantEntry next;
                for (ConstantEntry current = this.table[i]; current != null; current = next)
                {
                    int slot = current.hash % newLength;
                    next = current.next;
                    current.next = newTable[slot];
                    newTable[slot] = current;
                }
            }
            this.table = newTable;
            this.threshold = (int) ((double) newLength * 0.75);
        }
        int slot = entry.hash % this.table.length;
        entry.next = this.table[slot];
        this.table[slot] = entry;
    }
}
