/*
 * Lists the package names of installed services that answer a fixed intent action, gated on the
 * privacy-statement flag of the registry's push config. It returns null when that flag is off,
 * otherwise a list that may be empty.
 */
package com.vivo.push.restructure.callback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.TraceUtil;

import java.util.ArrayList;
import java.util.List;

public final class ServicePackageScanner implements MessageSource {
    /**
     * Masked character table for log text, trace text and the intent action; each decodeChars call
     * pairs a slice with its own key.
     */
    private static short[] encodedChars = {2826, 2821, 2818, 2824, 2861, 2816, 2816, 2863, 2819, 2846, 2825, 2863, 2816, 2821,
            2825, 2818, 2840, 2876, 2841, 2847, 2820, 8707, 8742, 8736, 8763, 8704, 8746, 8736, 8743, 8758, 8766, 8705,
            8758, 8767, 8746, 8730, 8766, 8739, 8767, 7900, 7834, 7829, 7826, 7832, 7869, 7824, 7824, 7871, 7827, 7822,
            7833, 7852, 7817, 7823, 7828, 7900, 7900, 7829, 7823, 7869, 7835, 7822, 7833, 7833, 7852, 7822, 7829, 7818,
            7837, 7839, 7813, 7855, 7816, 7837, 7816, 7833, 7825, 7833, 7826, 7816, 7892, 7893, 7900, 7829, 7823, 7900,
            7834, 7837, 7824, 7823, 7833, 7900, 6590, 6578, 6576, 6643, 6571, 6580, 6571, 6578, 6643, 6573, 6568, 6574,
            6581, 6574, 6584, 6575, 6571, 6580, 6590, 6584, 6643, 6588, 6590, 6569, 6580, 6578, 6579, 6643, 6541, 6536,
            6542, 6549, 6530, 6542, 6552, 6543, 6539, 6548, 6558, 6552, 4129, 4131, 4146, 4198, 4135, 4138, 4138, 4198,
            4150, 4147, 4149, 4142, 4198, 4150, 4135, 4133, 4141, 4135, 4129, 4131, 4149, 4198, 4143, 4149, 4198, 4136,
            4147, 4138, 4138};

    // Decodes a slice of the XOR-masked character table.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) (encodedChars[start + idx] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final List<String> getServicePackages(Context context) {
        // The trace is recorded first, so it happens even when the privacy check then refuses.
        TraceUtil.trace(decodeChars(0, 21, 2924));
        // Returns null rather than an empty list, which lets callers tell "not permitted" apart
        // from "none found".
        if (!PushComponents.getInstance().getSettingsStore().getPushConfig().isAgreePrivacyStatement()) {
            PushLogger.warn(decodeChars(21, 39, 8787), decodeChars(39, 92, 7932));
            return null;
        }
        List<String> arrayList = new ArrayList<>();
        Intent intent = new Intent(decodeChars(92, 132, 6621));
        List<ResolveInfo> list = null;
        try {
            // Query failures are swallowed: list stays null and the method ends with an empty
            // list.
            list = context.getPackageManager().queryIntentServices(intent, 576);
        } catch (Exception e) {
        }
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ResolveInfo resolveInfo = list.get(i);
                // Null entries and empty package names are skipped; duplicates are kept, so a
                // package with two matching services appears twice.
                if (resolveInfo != null) {
                    String str = resolveInfo.serviceInfo.packageName;
                    if (!TextUtils.isEmpty(str)) {
                        arrayList.add(str);
                    }
                }
            }
        }
        if (arrayList.size() > 0) {
            return arrayList;
        }
        // The empty list is still returned after the warning, not null.
        PushLogger.warn(decodeChars(21, 39, 8787), decodeChars(132, 161, 4166));
        return arrayList;
    }
}
