/*
 * A packet holding an ordered list of entries, each with three ints: key, first and second. The
 * list can be filled from an EntryTableSource, looked up or appended to by (key, first), and
 * serialized as a 2-byte count followed by 6 bytes per entry. The two shift methods renumber the
 * first and second fields of every entry around an index, so those fields keep pointing at the
 * same items after an insertion or removal at that index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class EntryTable2
extends Packet {
    public byte[] bytes;
    public ArrayList entries;

    public EntryTable2() {
        super(PacketType.ENTRY_TABLE);
        this.entries = new ArrayList();
    }

    /**
     * Copies source positions 0 to size()-1 in order, so entry indexes match the source's indexes.
     * The list is presized to the source's size.
     */
    public EntryTable2(EntryTableSource entryTableSource) {
        super(PacketType.ENTRY_TABLE);
        this.entries = new ArrayList(entryTableSource.size());
        int n = 0;
        while (true) {
            if (n >= entryTableSource.size()) {
                return;
            }
            this.entries.add(new Entry2(entryTableSource.getKey(n), entryTableSource.getFirst(n), entryTableSource.getSecond(n)));
            ++n;
        }
    }

    @Override
    public byte[] toByteArray() {
        int n = 2;
        // The array holds 2 bytes for the count plus 6 bytes per entry. For example, 3 entries
        // give 3*6+2 = 20 bytes, and entry i starts at offset 2+6i.
        byte[] byArray = new byte[this.entries.size() * 6 + n];
        ByteUtils.writeShort(this.entries.size(), byArray, 0);
        Iterator iterator = this.entries.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return byArray;
            }
            Entry2 entry2 = (Entry2)iterator.next();
            // each entry takes three 2-byte fields
            ByteUtils.writeShort(entry2.key, byArray, n);
            ByteUtils.writeShort(entry2.first, byArray, n + 2);
            ByteUtils.writeShort(entry2.second, byArray, n + 4);
            n += 6;
        }
    }

    public int getEntryB(int n) {
        return ((Entry2)this.entries.get(n)).first;
    }

    /**
     * Scans in order for the first entry with this key and first value and returns its index. When
     * one matches, the continue skips ++n3 and the loop exits because bl is set. With no match, it
     * appends (n, n2, n2), with second equal to first, and returns the new last index. For
     * example, with [(1,5,5),(2,7,9)], (2,7) returns 1, and (3,4) appends and returns 2.
     */
    public int indexOfOrAdd(int n, int n2) {
        int n3 = 0;
        boolean bl = false;
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext() && !bl) {
            Entry2 entry2 = (Entry2)iterator.next();
            int n4 = entry2.key;
            if (n4 == n && entry2.first == n2) {
                bl = true;
                continue;
            }
            ++n3;
        }
        if (!bl) {
            Entry2 entry2 = new Entry2(n, n2, n2);
            this.entries.add(entry2);
            n3 = this.entries.size() - 1;
        }
        return n3;
    }

    public int getEntryC(int n) {
        return ((Entry2)this.entries.get(n)).second;
    }

    public int getEntryA(int n) {
        return ((Entry2)this.entries.get(n)).key;
    }

    public void shiftEntriesUp(int n) {
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            ((Entry2)iterator.next()).shiftUp(n);
        }
    }

    public void shiftEntriesDown(int n) {
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            ((Entry2)iterator.next()).shiftDown(n);
        }
    }

    public static class Entry2 {
        public int key;
        public int first;
        public int second;

        public Entry2(int n, int n2, int n3) {
            this.key = n;
            this.first = n2;
            this.second = n3;
        }

        /**
         * Every field at or above n moves up by one to make room at n. With n=3, (first=3,
         * second=2) becomes (4, 2).
         */
        public void shiftUp(int n) {
            int n3 = this.first;
            if (n3 >= n) {
                this.first = n3 + 1;
            }
            int n4 = this.second;
            if (n4 >= n) {
                this.second = n4 + 1;
            }
        }

        /**
         * A field equal to n is first reset to 0, then every field above n drops by one. Doing the
         * reset first keeps the removed index from also being decremented. With n=3, (3, 5)
         * becomes (0, 4).
         */
        public void shiftDown(int n) {
            int n2 = this.first;
            if (n2 == n) {
                this.first = 0;
            }
            int n3 = this.second;
            if (n3 == n) {
                this.second = 0;
            }
            int n4 = this.first;
            if (n4 > n) {
                this.first = n4 - 1;
            }
            int n5 = this.second;
            if (n5 > n) {
                this.second = n5 - 1;
            }
        }
    }
}
