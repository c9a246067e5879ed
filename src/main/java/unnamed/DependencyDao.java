/*
 * Stores Dependency rows and answers four one-argument lookups over them. insert binds the two ids
 * of a Dependency through an insertion adapter inside a transaction. Each lookup decodes its SQL
 * text from a slice of encodedChars, binds its argument at position 1 of a ReplayBuffer, runs it
 * through DatabaseUtil.query and reads column 0 of the cursor. Two lookups collect every row into
 * a list of strings, and the other two turn the first row into a boolean. Every lookup closes its
 * cursor and recycles its statement in a finally block.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class DependencyDao implements DependencyAccess {
    public final RoomDatabase database;

    public final InsertionAdapter<Dependency> insertionAdapter;

    /**
     * Each lookup reads its own slice with its own key. The slices used below are 0–59, 59–177,
     * 177–234 and 234–293, which sit next to each other without overlap.
     */
    private static short[] encodedChars = new short[]{
        8886, 8864, 8873, 8864, 8870, 8881, 8901, 8850, 8842, 8855,
        8846, 8890, 8854, 8853, 8832, 8838, 8890, 8844, 8833, 8901, 8867, 8887, 8874, 8872, 8901,
        8833, 8832, 8853, 8832, 8843, 8833, 8832, 8843, 8838, 8860, 8901, 8882, 8877, 8864,
        8887, 8864, 8901, 8853, 8855, 8832, 8855, 8832, 8852, 8848, 8844, 8854, 8844,
        8849, 8832, 8890, 8844, 8833, 8920, 8922, 513, 535, 542, 535, 529, 518, 626, 529, 541, 519,
        540, 518, 634, 632, 635, 623, 610, 626, 532, 512, 541, 543, 626, 566, 567, 546, 567, 572, 566,
        567, 572, 561, 555, 626, 517, 538, 535, 512, 535, 626, 549, 573, 544, 569, 525, 545, 546, 567,
        561, 525, 571, 566, 623, 621, 626, 531, 540, 534, 626, 546, 544, 567, 544, 567, 547, 551, 571,
        545, 571, 550, 567, 525, 571, 566, 626, 539, 540, 626, 634, 513, 535, 542, 535, 529, 518, 626,
        571, 566, 626, 532, 512, 541, 543, 626, 549, 573, 544, 569, 545, 546, 567, 561, 626, 517, 538,
        535, 512, 535, 626, 545, 550, 563, 550, 567, 627, 623, 608, 635, 1726, 1704, 1697, 1704, 1710,
        1721, 1741, 1710, 1698, 1720, 1699, 1721, 1733, 1735, 1732, 1747, 1757, 1741, 1707, 1727, 1698,
        1696, 1741, 1673, 1672, 1693, 1672, 1667, 1673, 1672, 1667, 1678, 1684, 1741, 1722, 1701, 1704,
        1727, 1704, 1741, 1693, 1695, 1672, 1695, 1672, 1692, 1688, 1668, 1694, 1668, 1689, 1672, 1714,
        1668, 1673, 1744, 1746, 4751, 4761, 4752, 4761, 4767, 4744, 4860, 4780, 4782, 4793, 4782,
        4793, 4781, 4777, 4789, 4783, 4789, 4776, 4793, 4739, 4789, 4792, 4860, 4762, 4750, 4755, 4753,
        4860, 4792, 4793, 4780, 4793, 4786, 4792, 4793, 4786, 4799, 4773, 4860, 4747, 4756, 4761, 4750,
        4761, 4860, 4779, 4787, 4782, 4791, 4739, 4783, 4780, 4793, 4799, 4739, 4789, 4792, 4833, 4835
    };

    // Decodes an XOR-masked string from encodedChars.
    private static String decode(int start, int end, int key) {
        // end is exclusive, so the result has end - start characters; decode(0, 59, 8933) yields
        // 59. Bounds past the array throw ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];

        for(int offset = 0; offset < end - start; offset++) {
            chars[offset] = (char) (encodedChars[start + offset] ^ key);
        }

        return new String(chars);
    }

    public DependencyDao(RoomDatabase __db) {
        this.database = __db;
        // The adapter fills position 1 from dependentId and position 2 from dependencyId, and
        // takes its statement text from createQuery.
        this.insertionAdapter = new InsertionAdapter<Dependency>(__db) {
            @Override
            public void bind(SqlStatementWriter statement, Dependency value) {
                // A null id goes through writeTag instead of writeString, so writeString only ever
                // receives non-null values.
                if (value.dependentId == null) {
                    statement.writeTag(1);
                } else {
                    statement.writeString(1, value.dependentId);
                }
                if (value.dependencyId == null) {
                    statement.writeTag(2);
                } else {
                    statement.writeString(2, value.dependencyId);
                }
            }

            // This table belongs to the adapter alone; the decode declared next to it reads this
            // array, not the DAO's.
            private static short[] encodedChars = new short[]{
                -13712, -13705, -13718, -13700, -13717, -13715, -13799, -13706, -13717, -13799, -13712, -13698,
                -13705, -13706, -13717, -13700, -13799, -13712, -13705, -13715, -13706, -13799, -13735, -13699,
                -13732, -13751, -13732, -13737, -13731, -13732, -13737, -13734, -13760, -13735, -13799, -13807,
                -13735, -13746, -13738, -13749, -13742, -13722, -13750, -13751, -13732, -13734, -13722, -13744,
                -13731, -13735, -13803, -13735, -13751, -13749, -13732, -13749, -13732, -13752, -13748, -13744,
                -13750, -13744, -13747, -13732, -13722, -13744, -13731, -13735, -13808, -13799, -13713, -13704,
                -13707, -13716, -13700, -13718, -13799, -13807, -13818, -13803, -13818, -13808
            };
            // Decodes an XOR-masked string from this adapter's encodedChars.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];

                for(int offset = 0; offset < end - start; offset++) {
                    chars[offset] = (char) (encodedChars[start + offset] ^ key);
                }

                return new String(chars);
            }

            @Override
            public String createQuery() {
                // The whole 82-entry table, decoded with one key, is the statement text the
                // adapter uses.
                return decode(0, 82, -13767);
            }
        };
    }

    @Override
    public void insert(final Dependency dependency) {
        // The check runs before any transaction is opened by this method.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped, but the finally block still
            // ends the transaction opened above.
            this.insertionAdapter.insert(dependency);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<String> listDependents(final String dependency) {
        // The 59-character text holds one parameter, which is why the statement is obtained with
        // an argument count of 1 and bound at position 1.
        final String query = decode(0, 59, 8933);
        final ReplayBuffer statement = ReplayBuffer.obtain(query, 1);
        if (dependency == null) {
            statement.writeTag(1);
        } else {
            statement.writeString(1, dependency);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor
            = DatabaseUtil.query(database, statement, false, null);
        try {
            // The list is sized from the row count. No rows gives an empty list, never null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Only column 0 is read; rows are appended in cursor order, and duplicate values
                // are kept.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is recycled, on both normal return and
            // exception. The statement must not be used after recycle.
            _cursor.close();
            statement.recycle();
        }
    }

    @Override
    public boolean hasDependency(final String dependent) {
        // The text for this check comes from slice 177–234 under key 1773.
        final String query = decode(177, 234, 1773);
        final ReplayBuffer statement = ReplayBuffer.obtain(query, 1);
        if (dependent == null) {
            statement.writeTag(1);
        } else {
            statement.writeString(1, dependent);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor
            = DatabaseUtil.query(database, statement, false, null);
        try {
            final boolean _result;
            // With no rows, moveToFirst is false and the result is false. Otherwise only the first
            // row's column 0 decides: any nonzero value such as 3 gives true, and 0 gives false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            statement.recycle();
        }
    }

    @Override
    public List<String> listDependencies(final String dependent) {
        // This list query uses slice 234–293, also 59 characters, with the same single parameter
        // at position 1.
        final String query = decode(234, 293, 4828);
        final ReplayBuffer statement = ReplayBuffer.obtain(query, 1);
        if (dependent == null) {
            statement.writeTag(1);
        } else {
            statement.writeString(1, dependent);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor
            = DatabaseUtil.query(database, statement, false, null);
        try {
            // As in listDependents, an empty cursor yields an empty list, and each row contributes
            // its column 0 string.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.recycle();
        }
    }

    @Override
    public boolean hasDependent(final String dependency) {
        // This check uses the longest slice, 59–177 (118 characters), but binds the same single
        // parameter.
        final String query = decode(59, 177, 594);
        final ReplayBuffer statement = ReplayBuffer.obtain(query, 1);
        if (dependency == null) {
            statement.writeTag(1);
        } else {
            statement.writeString(1, dependency);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor
            = DatabaseUtil.query(database, statement, false, null);
        try {
            final boolean _result;
            // The first row's column 0 becomes the result, where nonzero means true. A cursor with
            // no rows gives false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            statement.recycle();
        }
    }
}
