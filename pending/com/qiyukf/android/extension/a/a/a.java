/*
 * Holds one lazily created value from the supplier given to the constructor. a() returns the
 * cached value and calls the supplier's a() only while the cache is null. b() clears the cache, so
 * the next a() calls the supplier again. With threadSafe set, creating and clearing happen under
 * the instance lock.
 */
package com.qiyukf.android.extension.a.a;

public abstract class a<T> {
    private static short[] encodedStrings = {7167, 7165, 7152, 7167, 7112, 7165, 7150, 7163, 7161, 7144, 7130, 7145, 7154, 7167, 7100, 7157, 7151, 7100, 7154, 7145, 7152, 7152, 7101};
    public volatile T a;
    private boolean threadSafe = true;
    private com.qiyukf.android.extension.d.a<T> supplier;

    // XOR-decodes the slice [start, end) of encodedStrings with key
    private static String decode(int start, int end, int key) {
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public a(com.qiyukf.android.extension.d.a<T> provider) {
        this(provider, (byte) 0);
    }

    private a(com.qiyukf.android.extension.d.a<T> provider, byte ignored) {
        this.supplier = provider;
        // A null provider fails here with an IllegalArgumentException. Its message is decoded from
        // the first 23 table entries.
        if (provider == null) {
            throw new IllegalArgumentException(decode(0, 23, 7068));
        }
    }

    // Double-checked lazy initialization
    private T getSynchronized() {
        T t = this.a;
        if (t == null) {
            synchronized (this) {
                // Re-reading under the lock stops a thread that waited here from calling the
                // supplier a second time after another thread has already stored a value.
                t = this.a;
                if (t == null) {
                    t = this.supplier.a();
                    this.a = t;
                }
            }
        }

        return t;
    }

    public final T a() {
        if (this.threadSafe) {
            return getSynchronized();
        }

        // This unlocked path runs only when threadSafe is false. It then does no locking.
        if (this.a == null) {
            this.a = this.supplier.a();
        }

        return this.a;
    }

    public final void b() {
        if (this.threadSafe) {
            synchronized (this) {
                this.a = null;
                return;
            }
        } else {
            this.a = null;
            return;
        }
    }
}
