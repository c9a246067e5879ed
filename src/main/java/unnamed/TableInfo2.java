/*
 * Describes a database table by its name and two sets of definition strings, taken either from
 * given sets or from a CREATE statement. parseDefinitions takes the text between the first '(' and
 * the last ')', splits it on commas outside quotes and brackets, and keeps only the pieces that
 * start with one of PREFIXES. load runs two queries through L0: from the first it collects one
 * column from each row, and from the second it parses a string read from the first row. equals and
 * hashCode cover all three fields, and any of them may be null.
 */
package unnamed;

import android.database.Cursor;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep2(Keep2.KeepTarget.GROUP_PREFIX)
public class TableInfo2 {
    // XOR-encoded string table
    private static short[] encoded = {5876, 5871, 5867, 5861, 5870, 5865, 5882, 5861, 5821, 6733, 6721, 6723, 6750, 6748,
            6731, 6749, 6749, 6675, 3904, 3916, 3917, 3927, 3910, 3917, 3927, 3870, 691, 702, 689, 696, 682, 702, 696,
            698, 694, 699, 738, 1475, 1487, 1498, 1485, 1478, 1479, 1472, 1480, 1473, 1427, 2826, 2827, 2832, 2829,
            2826, 2816, 2817, 2844, 2817, 2816, 2905, 2430, 2403, 2421, 2420, 2403, 2348, 12102, 12100, 12115, 12112,
            12127, 12110, 12043, 6611, 6600, 6597, 6601, 6603, 6614, 6612, 6595, 6613, 6613, 6555, 190, 188, 175, 169,
            163, 175, 206, 154, 143, 140, 130, 139, 177, 135, 128, 136, 129, 198, 142, 2596, 2669, 6186, 6181, 6185,
            6177, 224, 246, 255, 246, 240, 231, 147, 153, 147, 245, 225, 252, 254, 147, 192, 194, 223, 218, 199, 214,
            236, 222, 210, 192, 199, 214, 193, 147, 228, 251, 246, 225, 246, 147, 211, 221, 210, 222, 214, 211, 147,
            142, 147, 148, 8785, 4635, 4633, 4612, 30240, 30226, 30229, 30258, 30215, 30212, 30218, 30211, 30255, 30216,
            30208, 30217, 30237, 30216, 30215, 30219, 30211, 30299, 30273, 23872, 23884, 23823, 23811, 23808, 23833,
            23809, 23810, 23839, 23889, 23528, 23524, 23467, 23476, 23472, 23469, 23467, 23466, 23479, 23545};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public final String name;
    public final Set<String> columns;
    public final Set<String> indexes;

    /**
     * A piece is kept if it begins with any of these nine strings; a piece that matches several is
     * stored once because the result is a set.
     */
    public static final String[] PREFIXES = new String[]{decode(0, 9, 5760), decode(9, 18, 6702), decode(18, 26, 3875), decode(26, 37, 735), decode(37, 47, 1454), decode(47, 58, 2916), decode(58, 64, 2321), decode(64, 71, 12086), decode(71, 82, 6566)};

    /**
     * Selected over the Set overload because the third argument is a String; an empty createSql
     * gives an empty indexes set.
     */
    public TableInfo2(String name, Set<String> columns, String createSql) {
        this.name = name;
        this.columns = columns;
        this.indexes = parseDefinitions(createSql);
    }

    public TableInfo2(String name, Set<String> columns,
                      Set<String> indexes) {
        this.name = name;
        this.columns = columns;
        this.indexes = indexes;
    }


    @VisibleForTesting
    public static Set<String> parseDefinitions(String createSql) {
        // Without this check, "" would reach substring(0, -1) and throw; any non-empty input must
        // also contain a '(' followed later by a ')'.
        if(createSql.isEmpty()) return new HashSet<>(); // Empty case

        // Example: "CREATE TABLE t (a INT, b TEXT)" yields "a INT, b TEXT".
        String contentBetweenParentheses = createSql.substring(createSql.indexOf('(') + 1,createSql.lastIndexOf(')'));

        List<String> columnDefinitions = new ArrayList<>();
        // Holds at most one opener, because quotes and '[' are pushed only when it is empty. A
        // quote closes only the same quote, and ']' closes only '['.
        ArrayDeque<Character> inUseChars = new ArrayDeque<>();
        // Index of the last comma used as a split point; -1 makes the first piece start at 0.
        int start = -1;

        for(int i = 0; i < contentBetweenParentheses.length();i++) {
            char c = contentBetweenParentheses.charAt(i);

            if(c == '\'' || c == '\"' || c == '`') {
                if(inUseChars.isEmpty())
                    inUseChars.push(c);
                else if(inUseChars.peek() == c)
                    inUseChars.pop();

            } else if(c == ',') {
                // Commas inside quotes or brackets are skipped, so "a TEXT DEFAULT 'x,y', b INT"
                // splits into "a TEXT DEFAULT 'x,y'" and "b INT".
                if(inUseChars.isEmpty()) {
                    columnDefinitions.add(contentBetweenParentheses.substring(start + 1,i).trim());
                    start = i;
                }
            } else if(c == '[') {
                if(inUseChars.isEmpty())
                    inUseChars.push(c);
            } else if(c == ']') {
                if(!inUseChars.isEmpty() && inUseChars.peek() == '[')
                    inUseChars.pop();
            }
        }

        // Adds the text after the last split comma, so n split points give n + 1 pieces; an empty
        // body gives one empty piece.
        columnDefinitions.add(contentBetweenParentheses.substring(start + 1).trim());

        Set<String> set = new HashSet<>();
        // Each piece is tested against every prefix, and startsWith is case-sensitive.
        for(String definition : columnDefinitions) {
            for(String prefix : PREFIXES) {
                if(definition.startsWith(prefix))
                    set.add(definition);
            }
        }

        return set;
    }

    public static TableInfo2 load(SupportSQLiteDatabase database, String tableName) {
        Set<String> indexes = loadNames(database, tableName);
        Set<String> columns = loadColumns(database, tableName);
        // The loadNames set goes into the columns position and the parsed set into the indexes
        // position of the Set constructor.
        return new TableInfo2(tableName, indexes, columns);
    }

    public static Set<String> loadNames(SupportSQLiteDatabase database, String tableName) {
        // tableName is placed between two fixed strings to form the query text, and the returned
        // Cursor is closed in finally.
        Cursor cursor = database.L0(decode(82, 101, 238) + tableName + decode(101, 103, 2628));
        Set<String> indexes = new HashSet();
        try {
            // A result with no columns gives an empty set; otherwise each row adds the string at
            // the looked-up column.
            if(cursor.getColumnCount() > 0) {
                int columnIndex = cursor.getColumnIndex(decode(103, 107, 6212));

                while (cursor.moveToNext())
                    indexes.add(cursor.getString(columnIndex));
            }
        } finally {
            cursor.close();
        }

        return indexes;
    }

    public static Set<String> loadColumns(SupportSQLiteDatabase database, String tableName) {
        Cursor cursor = database.L0(decode(107, 151, 179) + tableName + decode(151, 152, 8822));

        String createSql;
        try {
            // Only the first row is read, and with no rows the parse gets "" and returns an empty
            // set. A missing column makes getColumnIndexOrThrow throw, and the cursor is still
            // closed.
            if (cursor.moveToFirst()) {
                createSql = cursor.getString(cursor.getColumnIndexOrThrow(decode(152, 155, 4712)));
            } else {
                createSql = "";
            }
        } finally {
            cursor.close();
        }

        // Parsing happens after the cursor is closed, working on the copied string.
        return parseDefinitions(createSql);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        TableInfo2 that = (TableInfo2) o;

        // Each field is compared null-safely, so two nulls count as equal.
        if(name != null ? !name.equals(that.name) : that.name != null)
            return false;

        if(columns != null ? !columns.equals(that.columns) : that.columns != null)
            return false;

        return indexes != null ? indexes.equals(that.indexes) : that.indexes == null;
    }

    @Override
    public int hashCode() {
        // Combines fields with the multiplier 31 in the same order as equals, so equal objects
        // hash alike; a null field adds 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (columns != null ? columns.hashCode() : 0);
        result = 31 * result + (indexes != null ? indexes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins name, columns and indexes between fixed text pieces and closes with '}'.
        return decode(155, 174, 30310) + name + '\'' + decode(174, 184, 23916) + columns +
        decode(184, 194, 23492) + indexes + '}';
    }
}
