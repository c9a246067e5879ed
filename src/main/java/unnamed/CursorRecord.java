/*
 * Pairs a name string with a value string. find builds a statement text from a fixed prefix, the
 * given property name and a fixed suffix, passes it to db, and turns the first row of the returned
 * Cursor into a record. Equality and hashing cover both fields, and null counts as equal to null.
 */
package unnamed;

import android.database.Cursor;

@Keep2(Keep2.KeepTarget.GROUP)
public class CursorRecord {
    public final String name;
    public final String value;

public CursorRecord(String name, String value) {
    this.name = name;
    this.value = value;
}

public static CursorRecord find(SupportSQLiteDatabase db, String propName) {
    Cursor result = db.L0(decodeString(0, 68, 656) + propName + decodeString(68, 69, 7631));
    try {
        if (result.moveToFirst()) {
            // Name and value come from columns 0 and 1 of the row, so the name is whatever the row
            // holds rather than propName.
            return new CursorRecord(result.getString(0), result.getString(1));
        }
        // No matching row: keep the requested name without a value
        return new CursorRecord(propName, null);
    } finally {
        // Runs after either return and also when reading a column throws, so the Cursor is closed
        // on every path out of find.
        result.close();
    }
}

@Override
public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    CursorRecord that = (CursorRecord) obj;

    return !(name != null ? !name.equals(that.name) : that.name != null) && !(value != null ? !value.equals(that.value) : that.value != null);
}

@Override
public int hashCode() {
    int result = name != null ? name.hashCode() : 0;
    // Null fields add 0, so a record with both fields null hashes to 0. Otherwise name's hash is
    // multiplied by 31 before value's hash is added.
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
}

@Override
public String toString() {
    return decodeString(69, 84, 29228) + name + "\'" + decodeString(84, 91, 22540) + value + "\'}";
}
static private short[] encodedStrings = {707, 725, 732, 725, 723, 708, 688, 766, 753, 765, 757, 700, 688, 739, 737, 764, 688, 726, 706, 735, 733, 688, 739, 737, 764, 761, 740, 757, 719, 765, 753, 739, 740, 757, 738, 688, 711, 728, 725, 706, 725, 688, 740, 745, 736, 757, 688, 685, 688, 695, 742, 761, 757, 743, 695, 688, 721, 734, 724, 688, 766, 753, 765, 757, 688, 685, 688, 695, 7656, 29306, 29253, 29257, 29275, 29285, 29250, 29258, 29251, 29271, 29250, 29261, 29249, 29257, 29201, 29195, 22560, 22572, 22655, 22653, 22624, 22577, 22571};
/**
 * Builds a string of length l - p by XOR-ing each entry from index p up to, but not including, l
 * with k.
 */
static private String decodeString(int p, int l, int k) {
	char[] dst = new char[l - p];
	for(int i=0; i< l - p; ++i) {
		dst[i] = (char)(encodedStrings[p + i] ^ k);
	}
	return new String(dst);
}

}
