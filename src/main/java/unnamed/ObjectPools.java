/*
 * A fixed-capacity, unsynchronized stack of reusable objects. `release` pushes onto the top of the
 * array and `acquire` pops the most recently released instance, returning null when empty.
 * Capacity is fixed at construction. `release` reports overflow through its return value, while
 * `releaseAll` drops the excess without any report.
 */
package unnamed;

public final class ObjectPools {
    public static final boolean DEBUG = false;

    public interface Pool<T> {

        T acquire();

        /**
         * @param instance 必须是未被使用的
         * @return true 若已放入池中, false 若池已满
         */
        boolean release(T instance);

        void releaseAll(T[] instances, int size);
    }

    /**
     * 池的简单非同步版本。
     *
     * @param <T> 要储存的对象之类型。
     */
    public static class SimplePool<T> implements Pool<T> {
        private static short[] encodedStrings = {10054, 10106, 10103, 10034, 10111, 10099, 10090, 10034, 10082, 10109, 10109, 10110, 10034, 10081, 10107, 10088, 10103, 10034, 10111, 10087, 10081, 10086, 10034, 10096, 10103, 10034, 10028, 10034, 10018};
        public final Object[] pool;
        /**
         * Count of pooled instances; slots `0` to `size - 1` are filled and the rest are null.
         */
        public int size;

        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedStrings[start + index] ^ key);
            }
            return new String(chars);
        }

        /**
         * 创建一个指定大小的新实例。
         *
         * @param maxSize 池的最大大小。必须大于 0。
         */
        public SimplePool(int maxSize) {
            // Zero or negative capacities are rejected with a decoded message.
            if (maxSize <= 0) {
                throw new IllegalArgumentException(decodeString(0, 29, 10002));
            }
            this.pool = new Object[maxSize];
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) pool[lastPooledIndex];
                // The slot is cleared so the pool keeps no reference to an instance it has handed
                // out.
                pool[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            // Duplicates are not checked: releasing the same instance twice fills two slots, and
            // it can then be acquired twice.
            if (size < pool.length) {
                pool[size] = instance;
                size++;
                return true;
            }
            return false;
        }

        @Override
        public void releaseAll(T[] instances, int size) {
            // The `size` parameter shadows the field and is clamped to the array length. For
            // example, `size` 10 with a 4-element array copies at most 4; inside the loop,
            // `this.size` is the pool count.
            if (size > instances.length) {
                size = instances.length;
            }
            for (int i = 0; i < size; i++) {
                T element = instances[i];
                // Once the pool is full, the remaining elements are skipped one by one without any
                // signal to the caller.
                if (this.size < pool.length) {
                    pool[this.size] = element;
                    this.size++;
                }
            }
        }

        public final boolean contains(T instance) {
            for (int i = 0; i < size; i++) {
                // Identity comparison, so an equal but distinct object is not found.
                if (pool[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }
}
