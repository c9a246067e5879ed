/*
 * Bounded map counting how often string keys are seen, kept in access order so the least recently
 * touched key is evicted once more than capacity keys are held.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCounter extends LinkedHashMap<String,Integer> {
    private static final long serialVersionUID = 1L;
    private static short[] encodedStrings = { 6640, 6610, 6608, 6619, 6614, 6547, 6592, 6618, 6601, 6614, 6547, 6608, 6610, 6621,
            6621, 6620, 6599, 6547, 6609, 6614, 6547, 6592, 6622, 6610, 6623, 6623, 6614, 6593, 6547, 6599, 6619, 6610,
            6621, 6547, 6530 };
    final public int capacity;

    /** Decodes the XOR-encoded slice [start, end) of {@code encodedStrings}. */
    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cs);
    }

    public LruCounter(int capacity) {
        // Sized at capacity / 0.75 so capacity entries fit without a rehash, with access order on;
        // this runs before the check, so a negative capacity already fails inside the map
        // constructor.
        super((int)((capacity*1.3333334f)),0.75f,true);
        if(capacity<1) {
            throw new IllegalArgumentException(decode(0, 35, 6579));
        }
        this.capacity = capacity;
    }

    public int incrementCount(String key) {
        int result = 0;
        if(key==null) {
            return result;
        }
        synchronized(this) {
            Integer cval = this.get(key);
            // A first sighting stores 0, not 1: calls for one key return 0, 1, 2 and so on, and a
            // key evicted in between starts again at 0.
            int counter = (cval==null)?0:(cval + 1);
            this.put(key,result=counter);
            return result;
        }
    }

    @Override
    public void clear() {
        synchronized(this) {
            super.clear();
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String,Integer> eldest) {
        // Checked after each insert; with capacity 2, adding a third key removes whichever key was
        // least recently read or written.
        return this.size() > capacity;
    }

}
