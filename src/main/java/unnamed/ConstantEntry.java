package unnamed;

/**
 * An entry of a class file's constant pool: its index, its tag (1 text, 3 int, 7 class, 8 string,
 * 9 field, 10/11 method, 12 name and type) and its values; entries with the same hash are
 * chained through next in {@link ClassFileWriter}'s table.
 */
public final class ConstantEntry {
    public int index;
    public int type;
    public int intVal;
    public String strVal1;
    public String strVal2;
    public String strVal3;
    public int hash;
    public ConstantEntry next;

    public ConstantEntry() {
    }

    /** A pool entry at index with the values of the scratch entry. */
    public ConstantEntry(int index, ConstantEntry entry) {
        this.index = index;
        this.type = entry.type;
        this.intVal = entry.intVal;
        this.strVal1 = entry.strVal1;
        this.strVal2 = entry.strVal2;
        this.strVal3 = entry.strVal3;
        this.hash = entry.hash;
    }

    public void setInt(int intVal) {
        this.type = 3;
        this.intVal = intVal;
        this.hash = 0x7FFFFFFF & (type + intVal);
    }

    public void set(int type, String strVal1, String strVal2, String strVal3) {
        this.type = type;
        this.strVal1 = strVal1;
        this.strVal2 = strVal2;
        this.strVal3 = strVal3;
        switch (type) {
            case 1:
            case 7:
            case 8:
                hash = 0x7FFFFFFF & (type + strVal1.hashCode());
                return;
            case 12:
                hash = 0x7FFFFFFF & (type + strVal1.hashCode() * strVal2.hashCode());
                return;
            default:
                hash = 0x7FFFFFFF & (type + strVal1.hashCode() * strVal2.hashCode() * strVal3.hashCode());
        }
    }

    /** Same values as entry (the tags are compared by the caller). */
    public boolean isEqualTo(ConstantEntry entry) {
        switch (type) {
            case 1:
            case 7:
            case 8:
                return entry.strVal1.equals(strVal1);
            case 3:
                return entry.intVal == intVal;
            case 12:
                return entry.strVal1.equals(strVal1) && entry.strVal2.equals(strVal2);
            default:
                return entry.strVal1.equals(strVal1) && entry.strVal2.equals(strVal2)
                        && entry.strVal3.equals(strVal3);
        }
    }
}
