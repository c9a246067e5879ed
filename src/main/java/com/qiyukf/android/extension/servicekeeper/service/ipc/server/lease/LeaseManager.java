/*
 * Serves IPC requests that take or give back an exclusive, time-limited lease on a named service
 * for one caller. Each request is a ContentEnvelope whose extras supply the caller's
 * ServiceMessage and a metadata Bundle, and whose content must be a ServiceName. Both paths check
 * these in turn and throw IllegalArgumentException at the first one that is missing. Leases are
 * kept in a two-level map, first by caller token and then by service name, and are recycled
 * through an object pool. Acquire and release for the same service name serialize on an interned
 * lock string, and each Lease also synchronizes on itself.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.server.lease;

import android.os.Bundle;
import android.os.Parcelable;

import com.qiyukf.android.extension.function.Provider;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.android.extension.util.MapUtils;
import com.qiyukf.android.extension.util.ObjectPool;
import com.qiyukf.android.extension.util.StringUtils2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.Extras;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ServiceMessage;
import com.qiyukf.android.extension.servicekeeper.service.ipc.content.ServiceName;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Grants and releases per-service leases to {@link ServiceMessage} clients, grouped by client token.
 */
public class LeaseManager implements LeaseHandler {

    /**
     * The outer key is the caller token from ServiceMessage.getToken and the inner key is the
     * service name, so a token holds at most one Lease per service.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, Lease<String>>>
            leasesByService;
    /**
     * Leases removed in releaseLease are returned here and handed out again by acquireLease, where
     * setValue clears any previous owner, key and timing.
     */
    private final ObjectPool.SynchronizedPool<Lease<String>> leasePool;

    public LeaseManager() {
        leasesByService = new ConcurrentHashMap();
        leasePool = new ObjectPool.SynchronizedPool<>(new Provider<Lease<String>>() {
            @Override
            public Lease<String> create() {
                return new Lease();
            }
        });
    }

    @Override
    public boolean acquireLease(ContentEnvelope contentEnvelope) {
        Extras extras = contentEnvelope.getExtras();
        ServiceMessage client = extras.getRoute();
        String token = client.getToken();
        // Checks run in the order token, content type, service name, metadata, key, and the first
        // check that fails decides which exception message is thrown.
        if (token == null) {
            throw new IllegalArgumentException(new StringBuilder(decode(253, 254, 8085)).append(errorPrefix)
                    .append(decode(254, 281, 7874)).toString());
        }
        Parcelable o = contentEnvelope.getContent();
        if (!(o instanceof ServiceName)) {
            throw new IllegalArgumentException(new StringBuilder(decode(195, 196, 5553)).append(errorPrefix)
                    .append(decode(196, 253, 8784)).toString());
        }
        String service = ((ServiceName) o).getName();
        if (StringUtils2.isEmpty(service)) {
            throw new IllegalArgumentException(new StringBuilder(decode(159, 160, 68)).append(errorPrefix)
                    .append(decode(160, 195, 913)).toString());
        }
        Bundle bundle = extras.getMetadata();
        if (bundle == null) {
            throw new IllegalArgumentException(new StringBuilder(decode(120, 121, 4372)).append(errorPrefix)
                    .append(decode(121, 159, 9562)).toString());
        }
        // The timeout is read from the metadata and falls back to 15000 when it is absent. Lease
        // compares it against System.currentTimeMillis differences, so it is in milliseconds.
        int timeout = bundle.getInt(decode(0, 9, 1222), 15000);
        String key = bundle.getString(decode(9, 32, 5820));
        // A blank key is refused because the same key must be presented again in releaseLease,
        // where Lease.release compares it with the stored key.
        if (StringUtils2.isBlank(key)) {
            throw new IllegalArgumentException(new StringBuilder(decode(65, 66, 6251)).append(errorPrefix)
                    .append(decode(66, 120, 95)).toString());
        }
        // Interned string serves as a lock shared by all callers for the same service.
        synchronized ((decode(32, 65, 936).concat(String.valueOf(service))).intern()) {
            // Gets this token's inner map through MapUtils.getOrPut, whose provider supplies an
            // empty ConcurrentHashMap for a token not seen before.
            ConcurrentHashMap<String, Lease<String>> leases = MapUtils.getOrPut(leasesByService, token,
                    new Provider<ConcurrentHashMap<String, Lease<String>>>() {
                        @Override
                        public ConcurrentHashMap<String, Lease<String>> provide() {
                            return new ConcurrentHashMap();
                        }
                    });
            Lease<String> lease = leases.get(service);
            if (lease == null) {
                // setValue leaves the lease with timestamp 0 and timeout 0, so the Lease.acquire
                // call below finds it expired at once and grants it to this client.
                lease = leasePool.acquire().setValue(service);
                leases.put(service, lease);
            }
            // Suppose client A acquires at t=1000 with timeout 15000. Another client with the same
            // token asking at t=10000 gets false, since 10000 < 16000, and at t=16000 it takes the
            // lease over. While the lease is valid, A asking again with the same key gets true,
            // but its timestamp is not renewed.
            return lease.acquire(client, key, timeout);
        }
    }

    @Override
    public boolean releaseLease(ContentEnvelope contentEnvelope) {
        Extras extras = contentEnvelope.getExtras();
        ServiceMessage client = extras.getRoute();
        String token = client.getToken();
        // Runs the same checks as acquireLease except for the timeout, and here the key is checked
        // before the service name.
        if (token == null) {
            throw new IllegalArgumentException(new StringBuilder(decode(525, 526, 8654)).append(errorPrefix)
                    .append(decode(526, 553, 3958)).toString());
        }
        Parcelable o = contentEnvelope.getContent();
        if (!(o instanceof ServiceName)) {
            throw new IllegalArgumentException(new StringBuilder(decode(467, 468, 9042)).append(errorPrefix)
                    .append(decode(468, 525, 2600)).toString());
        }
        Bundle bundle = extras.getMetadata();
        if (bundle == null) {
            throw new IllegalArgumentException(new StringBuilder(decode(428, 429, 9285)).append(errorPrefix)
                    .append(decode(429, 467, 702)).toString());
        }
        String key = bundle.getString(decode(281, 304, 9849));
        if (StringUtils2.isBlank(key)) {
            throw new IllegalArgumentException(new StringBuilder(decode(373, 374, 7185)).append(errorPrefix)
                    .append(decode(374, 428, 1977)).toString());
        }
        String service = ((ServiceName) o).getName();
        if (StringUtils2.isEmpty(service)) {
            throw new IllegalArgumentException(new StringBuilder(decode(337, 338, 8667)).append(errorPrefix)
                    .append(decode(338, 373, 7484)).toString());
        }
        // Interned string serves as a lock shared by all callers for the same service.
        synchronized ((decode(304, 337, 2304).concat(String.valueOf(service))).intern()) {
            // The lookup goes by token only. When CollectionUtils.isEmpty reports this token's map
            // as empty, no lease is touched and false is returned.
            ConcurrentHashMap<String, Lease<String>> leases = leasesByService.get(token);
            if (CollectionUtils.isEmpty(leases)) {
                return false;
            }
            Lease<String> lease = leases.get(service);
            if (lease == null) return false;
            // Lease.release throws SecurityException when the client or key differs from the
            // holder's. The removal and pooling below therefore run only after a matching release,
            // and a failed release leaves the lease in the map.
            lease.release(client, key);
            leases.remove(service);
            // Once the lease is removed from the map it goes back to the pool, and the next
            // acquireLease for this token and service draws a lease from the pool and resets it.
            leasePool.release(lease);
            return true;
        }
    }

    /**
     * Same XOR helper as in the other classes: it takes the entries of encodedChars from index
     * from up to len and XORs each one with xor.
     */
    private static String decode(int from, int len, int xor) {
        char[] chars = new char[len - from];
        for (int i = 0; i < len - from; i++) chars[i] = (char) (encodedChars[from + i] ^ xor);
        return new String(chars);
    }

    private static short[] encodedChars = { 1162, 1161, 1157, 1165, 1177, 1177, 1170, 1170, 1162, 5872, 5875, 5887, 5879, 5859, 5859, 5871, 5881, 5870, 5866, 5877, 5887, 5881, 5859, 5865, 5874, 5877, 5869, 5865, 5881, 5859, 5877, 5880, 972, 913, 923, 921, 926, 925, 920, 912, 926, 971, 969, 971, 921, 927, 913, 925, 920, 922, 923, 927, 913, 927, 925, 973, 912, 925, 923, 972, 925, 921, 921, 926, 1015, 6192, 2, 43, 45, 38, 19, 48, 60, 52, 115, 127, 54, 47, 60, 15, 62, 60, 52, 127, 47, 62, 45, 62, 50, 26, 39, 43, 45, 62, 127, 44, 58, 45, 41, 54, 60, 58, 10, 49, 54, 46, 42, 58, 22, 59, 127, 54, 44, 127, 49, 42, 51, 51, 127, 126, 4431, 9479, 9518, 9512, 9507, 9494, 9525, 9529, 9521, 9590, 9594, 9523, 9514, 9529, 9482, 9531, 9529, 9521, 9594, 9514, 9531, 9512, 9531, 9527, 9503, 9506, 9518, 9512, 9531, 9594, 9523, 9513, 9594, 9524, 9519, 9526, 9526, 9594, 9595, 31, 972, 997, 995, 1000, 989, 1022, 1010, 1018, 957, 945, 1016, 993, 1010, 961, 1008, 1010, 1018, 945, 1010, 1022, 1023, 997, 1012, 1023, 997, 945, 1016, 994, 945, 1023, 996, 1021, 1021, 945, 944, 5610, 8717, 8740, 8738, 8745, 8732, 8767, 8755, 8763, 8828, 8816, 8761, 8736, 8755, 8704, 8753, 8755, 8763, 8816, 8755, 8767, 8766, 8740, 8757, 8766, 8740, 8816, 8765, 8741, 8739, 8740, 8816, 8761, 8766, 8739, 8740, 8753, 8766, 8755, 8757, 8816, 8767, 8758, 8816, 8707, 8740, 8738, 8761, 8766, 8759, 8704, 8753, 8738, 8755, 8757, 8764, 8816, 8817, 8142, 7839, 7862, 7856, 7867, 7822, 7853, 7841, 7849, 7918, 7906, 7857, 7849, 7841, 7820, 7843, 7855, 7847, 7906, 7851, 7857, 7906, 7852, 7863, 7854, 7854, 7906, 7907, 9781, 9782, 9786, 9778, 9766, 9766, 9770, 9788, 9771, 9775, 9776, 9786, 9788, 9766, 9772, 9783, 9776, 9768, 9772, 9788, 9766, 9776, 9789, 2404, 2361, 2355, 2353, 2358, 2357, 2352, 2360, 2358, 2403, 2401, 2403, 2353, 2359, 2361, 2357, 2352, 2354, 2355, 2359, 2361, 2359, 2357, 2405, 2360, 2357, 2355, 2404, 2357, 2353, 2353, 2358, 2399, 8576, 7521, 7502, 7513, 7504, 7513, 7517, 7503, 7513, 7440, 7452, 7509, 7500, 7519, 7532, 7517, 7519, 7511, 7452, 7519, 7507, 7506, 7496, 7513, 7506, 7496, 7452, 7509, 7503, 7452, 7506, 7497, 7504, 7504, 7452, 7453, 7242, 2020, 1995, 2012, 2005, 2012, 2008, 1994, 2012, 1941, 1945, 2000, 1993, 2010, 2025, 2008, 2010, 2002, 1945, 1993, 2008, 1995, 2008, 2004, 2044, 1985, 1997, 1995, 2008, 1945, 1994, 2012, 1995, 1999, 2000, 2010, 2012, 2028, 2007, 2000, 1992, 1996, 2012, 2032, 2013, 1945, 2000, 1994, 1945, 2007, 1996, 2005, 2005, 1945, 1944, 9246, 739, 716, 731, 722, 731, 735, 717, 731, 658, 670, 727, 718, 733, 750, 735, 733, 725, 670, 718, 735, 716, 735, 723, 763, 710, 714, 716, 735, 670, 727, 717, 670, 720, 715, 722, 722, 670, 671, 8969, 2677, 2650, 2637, 2628, 2637, 2633, 2651, 2637, 2564, 2568, 2625, 2648, 2635, 2680, 2633, 2635, 2627, 2568, 2635, 2631, 2630, 2652, 2637, 2630, 2652, 2568, 2629, 2653, 2651, 2652, 2568, 2625, 2630, 2651, 2652, 2633, 2630, 2635, 2637, 2568, 2631, 2638, 2568, 2683, 2652, 2650, 2625, 2630, 2639, 2680, 2633, 2650, 2635, 2637, 2628, 2568, 2569, 8597, 3883, 3844, 3859, 3866, 3859, 3863, 3845, 3859, 3930, 3926, 3845, 3869, 3861, 3896, 3863, 3867, 3859, 3926, 3871, 3845, 3926, 3864, 3843, 3866, 3866, 3926, 3927, 3651 };
    /**
     * This field is declared after encodedChars because static fields are initialized in textual
     * order, and decode reads that table, so it must already be set.
     */
    private static String errorPrefix = decode(553, 554, 3616);
}
