/*
 * Pooled record buffer that stores typed fields at 1-based indexes in parallel arrays and can
 * replay them into any FieldWriter. obtain takes the smallest pooled buffer whose capacity is at
 * least the requested size, or allocates a new one, then sets its key and size. recycle returns it
 * to the pool under its capacity and trims the pool. Writes store a type code and a value at an
 * index; replayTo walks indexes 1 to size and emits each field by its code. createFrom copies any
 * ValueSource2 through a forwarding writer.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统一为1开始的坐标体系，最大容量为 N，那么长度为 N + 1
 */
@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public class ReplayBuffer implements ValueSource2, FieldWriter {
    public static final int TYPE_NULL = 1;
    public static final int TYPE_LONG = 2;
    public static final int TYPE_DOUBLE = 3;
    public static final int TYPE_STRING = 4;
    public static final int TYPE_BYTES = 5;

    public volatile String key;

    /**
     * One type code per index; index 0 is never replayed.
     */
    public final int[] types;

    @VisibleForTesting
    public final long[] longValues;
    @VisibleForTesting
    public final double[] doubleValues;
    @VisibleForTesting
    public final String[] stringValues;
    @VisibleForTesting
    public final byte[][] bytesValues;

    @VisibleForTesting
    // 实际存储的数据量
    public int size;
    @VisibleForTesting
    public final int capacity;

    @VisibleForTesting
    public static final int MAX_POOL_SIZE = 15;
    @VisibleForTesting
    public static final int TRIM_TARGET_SIZE = 10;

    @VisibleForTesting
    public static final TreeMap<Integer, ReplayBuffer> POOL = new TreeMap<>();

    public static ReplayBuffer obtain(String key, int size) {
        synchronized (POOL) {
            // ceilingEntry gives the smallest capacity at or above size; with pooled capacities 4
            // and 10, a request for 5 takes the 10 and leaves the 4.
            Map.Entry<Integer, ReplayBuffer> entry = POOL.ceilingEntry(size);
            if (entry != null) {
                POOL.remove(entry.getKey());
                ReplayBuffer buffer = entry.getValue();
                buffer.init(key, size);
                return buffer;
            }
        }
        // A new buffer is not reachable by other threads yet, so it is created outside the lock.
        ReplayBuffer buffer = new ReplayBuffer(size);
        buffer.init(key, size);
        return buffer;
    }

    public static ReplayBuffer createFrom(ValueSource2 source) {
        ReplayBuffer buffer = ReplayBuffer.obtain(source.key(), source.size());
        // The writer forwards every call except close, so closing it leaves the buffer usable.
        source.replayTo(new FieldWriter() {
            @Override
            public void writeInt64(int index, long value) {
                buffer.writeInt64(index, value);
            }

            @Override
            public void writeDouble(int index, double value) {
                buffer.writeDouble(index, value);
            }

            @Override
            public void writeString(int index, String value) {
                buffer.writeString(index, value);
            }

            @Override
            public void writeBytes(int index, byte[] value) {
                buffer.writeBytes(index, value);
            }

            @Override
            public void writeTag(int index) {
                buffer.writeTag(index);
            }

            @Override
            public void flush() {
                // The forwarded flush clears the buffer's type codes, strings, bytes and key.
                buffer.flush();
            }

            @Override
            public void close() {

            }
        });
        return buffer;
    }

    public static void trimPool() {
        if (POOL.size() > MAX_POOL_SIZE) {
            // 需要裁剪
            int needRemove = POOL.size() - TRIM_TARGET_SIZE;
            // 从尾部开始进行
            Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
            for (int i = needRemove; i > 0; --i) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    public ReplayBuffer(int capacity) {
        this.capacity = capacity;
        // 下标从 1 开始，因此多分配一位
        int arrayLen = capacity + 1;
        this.types = new int[arrayLen];
        this.longValues = new long[arrayLen];
        this.doubleValues = new double[arrayLen];
        this.stringValues = new String[arrayLen];
        this.bytesValues = new byte[arrayLen][];
    }

    @Override
    public void writeInt64(int index, long value) {
        types[index] = TYPE_LONG;
        longValues[index] = value;
    }

    @Override
    public void writeDouble(int index, double value) {
        types[index] = TYPE_DOUBLE;
        doubleValues[index] = value;
    }

    @Override
    public void writeString(int index, String value) {
        types[index] = TYPE_STRING;
        stringValues[index] = value;
    }

    @Override
    public void writeBytes(int index, byte[] value) {
        types[index] = TYPE_BYTES;
        bytesValues[index] = value;
    }

    @Override
    public void writeTag(int index) {
        types[index] = TYPE_NULL;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public void replayTo(FieldWriter writer) {
        for (int i = 1; i <= size; i++) {
            // A type code outside 1 to 5, such as the 0 in a never-written slot of a new buffer,
            // matches no case and is skipped.
            switch (types[i]) {
                case TYPE_NULL:
                    writer.writeTag(i);
                    break;
                case TYPE_LONG:
                    writer.writeInt64(i, longValues[i]);
                    break;
                case TYPE_DOUBLE:
                    writer.writeDouble(i, doubleValues[i]);
                    break;
                case TYPE_STRING:
                    writer.writeString(i, stringValues[i]);
                    break;
                case TYPE_BYTES:
                    writer.writeBytes(i, bytesValues[i]);
                    break;
            }
        }
    }

    @Override
    public void close() {

    }

    public void copyFrom(ReplayBuffer replayBuffer) {
        // Copies indexes 0 through the source's size, so this buffer's capacity must be at least
        // that size; its own key and size are left unchanged.
        int valueLen = replayBuffer.size() + 1;
        System.arraycopy(replayBuffer.types, 0, this.types, 0, valueLen);
        System.arraycopy(replayBuffer.longValues, 0, this.longValues, 0, valueLen);
        System.arraycopy(replayBuffer.stringValues, 0, this.stringValues, 0, valueLen);
        System.arraycopy(replayBuffer.bytesValues, 0, this.bytesValues, 0, valueLen);
        System.arraycopy(replayBuffer.doubleValues, 0, this.doubleValues, 0, valueLen);
    }

    @Override
    public void flush() {
        // After this, a replay emits writeTag for every index up to size. Long and double slots
        // keep their old values but are hidden by the type code, and size is unchanged.
        Arrays.fill(types, TYPE_NULL);
        Arrays.fill(stringValues, null);
        Arrays.fill(bytesValues, null);
        key = null;
    }

    public void init(String key, int size) {
        this.key = key;
        this.size = size;
    }

    public void recycle() {
        synchronized (POOL) {
            // put replaces any buffer already pooled at this capacity. The buffer is not flushed,
            // so old field values stay until overwritten; trimPool runs under the same lock as
            // obtain.
            POOL.put(capacity, this);
            trimPool();
        }
    }
}
