/*
 * Converts remote input descriptions into platform Bundles, one per input at the same index,
 * storing each getter's value under a fixed key taken from the encoded table.
 */
package com.qiyukf.nimlib.notification.compat;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

final class ActionBundles {
    private static short[] encoded = {5961, 5982, 5960, 5966, 5975, 5967, 6000, 5982, 5954, 6379, 6374, 6373, 6370, 6379,
            7142, 7149, 7146, 7148, 7142, 7136, 7158, 8184, 8181, 8181, 8182, 8174, 8159, 8171, 8188, 8188, 8159, 8182,
            8171, 8180, 8144, 8183, 8169, 8172, 8173, 3230, 3203, 3215, 3209, 3226, 3208, 1581, 1568, 1568, 1571, 1595,
            1577, 1576, 1544, 1581, 1592, 1581, 1560, 1589, 1596, 1577, 1599};

    ActionBundles() {
    }

    // Decodes a string from the XOR-encoded table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static Bundle[] toBundles(RemoteInputBase.Input[] inputs) {
        // A null array gives null rather than an empty array; a null element fails on its first
        // getter call.
        if (inputs == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            RemoteInputBase.Input input = inputs[i];
            Bundle bundle = new Bundle();
            bundle.putString(decode(0, 9, 5947), input.getResultKey());
            bundle.putCharSequence(decode(9, 14, 6279), input.getLabel());
            bundle.putCharSequenceArray(decode(14, 21, 7045), input.getChoices());
            bundle.putBoolean(decode(21, 39, 8089), input.getAllowFreeFormInput());
            bundle.putBundle(decode(39, 45, 3323), input.getExtras());
            // The set is copied into an ArrayList because Bundle stores string lists rather than
            // sets. A null or empty set leaves the key absent instead of storing an empty list.
            Set<String> dataTypes = input.getAllowedDataTypes();
            if (dataTypes != null && !dataTypes.isEmpty()) {
                ArrayList<String> dataTypeList = new ArrayList<>(dataTypes.size());
                for (String dataType : dataTypes) {
                    dataTypeList.add(dataType);
                }
                bundle.putStringArrayList(decode(45, 61, 1612), dataTypeList);
            }
            bundles[i] = bundle;
        }
        return bundles;
    }
}
