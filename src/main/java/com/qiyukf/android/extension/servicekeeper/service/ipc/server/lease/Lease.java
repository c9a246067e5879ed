package com.qiyukf.android.extension.servicekeeper.service.ipc.server.lease;

import com.qiyukf.android.extension.util.SdkConfig;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ServiceMessage;

/**
 * Tracks which {@link ServiceMessage} client holds a value, together with the key it was acquired with,
 * until the lease times out.
 */
public final class Lease<T> {

    /**
     * The client currently holding the lease.
     */
    private ServiceMessage owner;

    /**
     * The leased value.
     */
    private T value;

    /**
     * The key the owner acquired the lease with; it must be presented again when calling
     * {@link #release(ServiceMessage, String)}.
     */
    private String key;

    /**
     * The expiration timeout for the lease.
     */
    private int timeout;

    /**
     * The timestamp representing when the lease was acquired.
     */
    private long timestamp;

    /**
     * Whether the given client and key are the ones currently holding the lease.
     */
    private boolean matches(ServiceMessage client, String key) {
        return SdkConfig.areEqual(owner, client) && SdkConfig.areEqual(this.key, key);
    }

    /**
     * Sets the lease's value to given {@code value} and clears any existing owner.
     */
    public final Lease<T> setValue(T value) {
        this.value = value;
        // Timeout and timestamp go back to 0 so a pooled instance starts out free.
        owner = null;
        key = null;
        timeout = 0;
        timestamp = 0;
        return this;
    }

    /**
     * Releases the lease from the given client's ownership.
     *
     * @param client the client releasing the lease
     * @throws SecurityException if the client and key are not the current owner's
     */
    public final boolean release(ServiceMessage client, String key) {
        synchronized (this) {
            if (!matches(client, key)) {
                // Ownership is checked without regard to expiry, so a non-holder is refused even
                // after the lease has timed out.
                throw new SecurityException(new StringBuilder(decode(0, 38, 9780)).append(owner)
                        .append(decode(38, 40, 1215)).append(this.key).append(decode(40, 50, 8335)).append(client)
                        .append(decode(50, 52, 8033)).append(key).append(decode(52, 53, 5700)).toString());
            }
            owner = null;
            timeout = 0;
            timestamp = 0;
        }
        return true;
    }

    /**
     * Hands the lease to the client once the previous lease has expired; while it is still valid,
     * succeeds only for the current owner and key.
     */
    public final boolean acquire(ServiceMessage client, String key, int timeout) {
        synchronized (this) {
            // A null client never obtains the lease.
            if (client == null) {
                return false;
            }
            // Expired once now reaches timestamp + timeout; acquired at 1,000 ms with a 15,000 ms
            // timeout, anyone may take it from 16,000 ms. A fresh or released lease has both at 0,
            // so it is always free.
            if (System.currentTimeMillis() >= timestamp + this.timeout) {
                owner = client;
                this.key = key;
                this.timeout = timeout;
                this.timestamp = System.currentTimeMillis();
                return true;
            }
            // While unexpired, the owner with the same key gets true, but the timestamp is not
            // refreshed, so repeating acquire never extends the lease.
            return matches(client, key);
        }
    }

    private static String decode(int from, int len, int xor) {
        char[] chars = new char[len - from];
        for (int i = 0; i < len - from; i++) chars[i] = (char) (encodedChars[from + i] ^ xor);
        return new String(chars);
    }

    private static short[] encodedChars = { 9839, 9848, 9819, 9815, 9823, 9853, 9792, 9809, 9817, 9833, 9793, 9818, 9816, 9819, 9815, 9823, 9748, 9810, 9813, 9821, 9816, 9752, 9748, 9792, 9820, 9809, 9748, 9816, 9819, 9815, 9823, 9748, 9819, 9795, 9818, 9809, 9798, 9839, 1171, 1183, 8402, 8355, 8367, 8430, 8428, 8443, 8442, 8430, 8419, 8404, 8013, 8001, 5657 };
}
