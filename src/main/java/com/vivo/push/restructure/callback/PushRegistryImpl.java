/*
 * Stores and serves push registration state for the current app, persisting the registration id,
 * secret, config flags and several other strings through the injected DeviceContext under keys
 * decoded from a masked character table. The registration id and secret are also mirrored in a
 * static ConcurrentHashMap keyed by the app's package name. Reads check that map first and fall
 * back to the store, filling the map when the stored value is non-empty. A config set through
 * setPushConfig lives in a volatile field; until then getPushConfig rebuilds one from a stored bit
 * mask. The receiver class is resolved through the PackageManager and reused once a non-empty name
 * is found.
 */
package com.vivo.push.restructure.callback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.vivo.push.PushConfig;
import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.DeviceContext;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.ThreadPool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushRegistryImpl implements AccountProvider {
    /**
     * Masked character table: decodeChars XORs a [start, end) slice with a per-call key to produce
     * log text and store keys, so each call site's slice and key must stay paired.
     */
    private static short[] encodedChars = {115, 100, 100, 121, 100, 54, 54, 510, 475, 477, 454, 508, 459, 450, 471, 487, 451, 478,
            450, 8082, 8119, 8113, 8106, 8080, 8103, 8110, 8123, 8075, 8111, 8114, 8110, 5308, 5358, 5369, 5370, 5360,
            5369, 5375, 5352, 5326, 5369, 5375, 5369, 5365, 5354, 5369, 5358, 5308, 5369, 5358, 5358, 5363, 5358, 5286,
            5308, 5358, 5369, 5375, 5369, 5365, 5354, 5369, 5358, 5308, 5370, 5363, 5358, 5286, 5308, 5033, 5095, 5094,
            5117, 5033, 5103, 5094, 5116, 5095, 5101, 5029, 5033, 5113, 5096, 5098, 5090, 5096, 5102, 5100, 5043, 5033,
            2600, 2602, 2619, 2589, 2602, 2604, 2602, 2598, 2617, 2602, 2621, 2572, 2595, 2606, 2620, 2620, 2561, 2606,
            2594, 2602, 2663, 2662, 2671, 2623, 2606, 2621, 2606, 2594, 2620, 2671, 2602, 2621, 2621, 2592, 2621, 2659,
            2671, 2604, 2592, 2593, 2619, 2602, 2615, 2619, 2671, 2674, 2671, 2103, 2107, 2170, 2168, 2159, 2162, 2164,
            2165, 2107, 2086, 2107, 925, 920, 926, 901, 914, 910, 897, 900, 904, 899, 921, 914, 910, 898, 899, 907, 900,
            906, 5108, 5093, 5093, 5098, 5108, 5093, 5093, 5116, 5105, 8752, 8737, 8737, 8750, 8752, 8737, 8760, 8762,
            8756, 8744, 4418, 4435, 4435, 4444, 4439, 4428, 4424, 4422, 4429, 8098, 8115, 8115, 8124, 8119, 8098, 8100,
            8112, 1321, 1336, 1336, 1335, 1321, 1316, 1313, 1321, 1339, 8879, 8894, 8894, 8881, 8890, 8865, 8869, 8875,
            8864, 200, 217, 217, 214, 221, 200, 206, 218, 8007, 8022, 8022, 8025, 8018, 8007, 8001, 8021, 3297, 3312,
            3312, 3327, 3297, 3308, 3305, 3297, 3315, 6654, 6639, 6639, 6624, 6654, 6643, 6646, 6654, 6636, 5217, 5220,
            5218, 5241, 5230, 5234, 5245, 5240, 5236, 5247, 5221, 5230, 5234, 5246, 5247, 5239, 5240, 5238};
    /**
     * Backing store for every persisted value; it is supplied by the constructor and never
     * reassigned.
     */
    private DeviceContext settingsStore;
    /**
     * Volatile so that a config set on one thread is seen by getPushConfig on another; null means
     * getPushConfig falls back to the stored flag mask.
     */
    private volatile PushConfig pushConfig;
    /**
     * Memoised result of getReceiverClass; once it is non-empty, later calls return it without
     * querying the PackageManager.
     */
    private String receiverClass;

    // Decodes a slice of the XOR-masked character table.
    private static String decodeChars(int start, int end, int key) {
        // Each output char is the table entry at the same offset XORed with key, so the result has
        // end - start chars; an end below start fails when the array is allocated.
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) (encodedChars[start + idx] ^ key);
        }
        return new String(chars);
    }

    /**
     * Static, so every instance in the process shares these cached entries, keyed by the current
     * context's package name.
     */
    private static Map<String, RegistrationEntry> registrationCache = new ConcurrentHashMap<>();

    /**
     * Returns the class name of the first broadcast receiver in package str that handles action
     * str2. It returns null when either argument is empty, the PackageManager is missing, nothing
     * matches, or the query throws.
     */
    private static String findReceiverClass(Context context, String str, String str2) {
        String name = null;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        Intent intent = new Intent(str2);
        intent.setPackage(str);
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            List<ResolveInfo> listQueryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent, 64);
            if (listQueryBroadcastReceivers != null && listQueryBroadcastReceivers.size() > 0) {
                // Only the first match is used, in whatever order queryBroadcastReceivers returns.
                name = listQueryBroadcastReceivers.get(0).activityInfo.name;
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the caller just sees a null name.
            String message = new StringBuilder()
                    .append(decodeChars(0, 7, 22))
                    .append(e.getMessage())
                    .toString();
            PushLogger.error(decodeChars(7, 19, 430), message);
        }
        return name;
    }

    public PushRegistryImpl(DeviceContext settingsStore) {
        this.settingsStore = settingsStore;
    }

    @Override
    public final String getRegId() {
        // An empty id in the cache falls through to the store instead of being returned.
        RegistrationEntry registrationEntry = registrationCache.get(PushComponents.getInstance().getContext().getPackageName());
        if (registrationEntry != null) {
            String regId = registrationEntry.getRegId();
            if (!TextUtils.isEmpty(regId)) {
                return regId;
            }
        }
        // A stored value that is null or empty is returned as is and leaves the cache untouched.
        String regId2 = this.settingsStore.getString(decodeChars(166, 175, 5045), null);
        if (!TextUtils.isEmpty(regId2)) {
            // The existing entry is reused so that any secret already cached in it is kept.
            if (registrationEntry == null) {
                registrationEntry = new RegistrationEntry();
            }
            registrationEntry.setRegId(regId2);
            registrationCache.put(PushComponents.getInstance().getContext().getPackageName(), registrationEntry);
        }
        return regId2;
    }

    @Override
    public final String getReceiverClass(Context context, String str) {
        if (!TextUtils.isEmpty(this.receiverClass)) {
            return this.receiverClass;
        }
        String tag = decodeChars(19, 31, 8130);
        // Bad input yields an empty string, not null, and leaves receiverClass unset, so a later
        // call with valid arguments still performs the lookup.
        if (context == null || TextUtils.isEmpty(str)) {
            PushLogger.error(tag, new StringBuilder()
                    .append(decodeChars(90, 137, 2639))
                    .append(context)
                    .append(decodeChars(137, 148, 2075))
                    .append(str)
                    .toString());
            return "";
        } else {
            String packageName = context.getPackageName();
            // A failed lookup leaves the field null or empty, so the next call queries the
            // PackageManager again.
            this.receiverClass = findReceiverClass(context, packageName, str);
            if (TextUtils.isEmpty(this.receiverClass)) {
                PushLogger.warn(tag, new StringBuilder()
                        .append(decodeChars(31, 69, 5276))
                        .append(str)
                        .append(decodeChars(69, 90, 5001))
                        .append(packageName)
                        .toString());
            }
            return this.receiverClass;
        }
    }

    @Override
    public final void setPushConfig(PushConfig pushConfig) {
        // A null config is ignored and the current one is kept.
        if (pushConfig == null) {
            return;
        }
        // Cleared before persisting, so a concurrent getPushConfig falls back to the stored mask
        // instead of returning the previous config.
        this.pushConfig = null;
        Context context = PushComponents.getInstance().getContext();
        // Bit 1: privacy statement agreed, bit 2: multi-user mode.
        int i = 0;
        if (pushConfig.isAgreePrivacyStatement()) {
            i = 1;
        }
        if (pushConfig.isOpenMultiUser()) {
            i |= 2;
        }
        this.settingsStore.putInt(decodeChars(148, 166, 973), i);
        // The task runs asynchronously on the shared executor; the field is assigned only after
        // queuing, so the task may start before the field holds the new config.
        ThreadPool.getExecutor().execute(new ConfigUpdateTask(this, context, pushConfig));
        this.pushConfig = pushConfig;
    }

    @Override
    public final void setRegId(String str) {
        // The store is written before the cache. clearRegId passes an empty string here, which
        // getRegId treats as absent in the cache.
        this.settingsStore.putString(decodeChars(166, 175, 5045), str);
        RegistrationEntry registrationEntry = registrationCache.get(PushComponents.getInstance().getContext().getPackageName());
        if (registrationEntry == null) {
            registrationEntry = new RegistrationEntry();
        }
        registrationEntry.setRegId(str);
        registrationCache.put(PushComponents.getInstance().getContext().getPackageName(), registrationEntry);
    }

    @Override
    public final void clearRegId() {
        // Clears by storing an empty string rather than removing the key; getRegId then returns
        // that stored empty value.
        setRegId("");
    }

    @Override
    public final void setSecret(String str) {
        // Same store-then-cache pattern as setRegId, applied to the secret field of the shared
        // entry.
        this.settingsStore.putString(decodeChars(175, 185, 8817), str);
        RegistrationEntry registrationEntry = registrationCache.get(PushComponents.getInstance().getContext().getPackageName());
        if (registrationEntry == null) {
            registrationEntry = new RegistrationEntry();
        }
        registrationEntry.setSecret(str);
        registrationCache.put(PushComponents.getInstance().getContext().getPackageName(), registrationEntry);
    }

    @Override
    public final String getSecret() {
        // Mirrors getRegId: a non-empty cached secret wins, otherwise the stored value is read and
        // cached if non-empty.
        RegistrationEntry registrationEntry = registrationCache.get(PushComponents.getInstance().getContext().getPackageName());
        if (registrationEntry != null) {
            String secret = registrationEntry.getSecret();
            if (!TextUtils.isEmpty(secret)) {
                return secret;
            }
        }
        String secret2 = this.settingsStore.getString(decodeChars(175, 185, 8817), null);
        if (!TextUtils.isEmpty(secret2)) {
            if (registrationEntry == null) {
                registrationEntry = new RegistrationEntry();
            }
            registrationEntry.setSecret(secret2);
            registrationCache.put(PushComponents.getInstance().getContext().getPackageName(), registrationEntry);
        }
        return secret2;
    }

    @Override
    public final void setLocalId(String str) {
        // Persisted only; unlike the registration id and secret, it is not mirrored in the cache.
        this.settingsStore.putString(decodeChars(185, 194, 4355), str);
    }

    @Override
    public final void clearSecret() {
        setSecret("");
    }

    @Override
    public final void setRegisterTime(String str) {
        this.settingsStore.putString(decodeChars(194, 202, 8163), str);
    }

    @Override
    public final void clearAll() {
        // Wipes the whole store and the static cache for every package, not just the current one.
        this.settingsStore.clear();
        registrationCache.clear();
    }

    @Override
    public final void setDeviceToken(String str) {
        this.settingsStore.putString(decodeChars(202, 211, 1384), str);
    }

    @Override
    public final String getAccount() {
        return this.settingsStore.getString(decodeChars(211, 220, 8942), null);
    }

    @Override
    public final String getTopic() {
        return this.settingsStore.getString(decodeChars(220, 228, 137), null);
    }

    @Override
    public final void clearTopic() {
        this.settingsStore.remove(decodeChars(228, 236, 7942));
    }

    @Override
    public final String getPushTime() {
        return this.settingsStore.getString(decodeChars(236, 245, 3232), null);
    }

    @Override
    public final void clearPushTime() {
        this.settingsStore.remove(decodeChars(245, 254, 6591));
    }

    @Override
    public final String getClientInfo() {
        // Returns null when AppUtil yields no model or a model flagged invalid.
        ClientModel clientModel = AppUtil.getClientModel(PushComponents.getInstance().getContext(), PushComponents.getInstance().getMessageSource());
        if (clientModel == null || clientModel.isInvalid()) {
            return null;
        }
        return clientModel.getInfo();
    }

    @Override
    public final PushConfig getPushConfig() {
        if (this.pushConfig != null) {
            return this.pushConfig;
        }
        // Defaults to 1 when nothing is stored, meaning privacy agreed and multi-user off; a
        // stored 2 gives privacy not agreed and multi-user on.
        int i = this.settingsStore.getInt(decodeChars(254, 272, 5169), 1);
        PushConfig.Builder builder = new PushConfig.Builder();
        boolean agreed = false;
        if ((i & 1) != 0) {
            agreed = true;
        }
        return builder.agreePrivacyStatement(agreed).openMultiUserMode((i & 2) != 0).build();
    }
}
