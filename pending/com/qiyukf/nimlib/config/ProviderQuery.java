/*
 * Reads per-user values from a content provider. Each value is addressed by a URI built from the
 * host package name, a prefix of app key plus account, and the key. queryLong also copies each
 * long it reads into a multi-process SharedPreferences file, so it can serve the last known value
 * when the provider returns no cursor. queryString has no such fallback. Both require the SDK to
 * be created first, and both fall back to 0 or the caller's default on any miss or exception.
 */
package com.qiyukf.nimlib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;

public final class ProviderQuery {

    private static String decode(int start, int end, int radix) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++)result[i] = (char) (encodedStrings[start + i] ^ radix);
        return new String(result);
    }

    private static short[] encodedStrings = {5916,5942,5921,5932,5900,5919,5899,5901,5895,5930,5923,5951,5930,5949,4379,4380,4372,4369,4376,4377,4445,4361,4370,4445,4364,4360,4376,4367,4356,4401,4370,4371,4378,4395,4380,4369,4360,4376,7312,7375,7383,7367,7371,7381,7384,7312,7383,7374,7389,7312,7374,7372,7377,7368,7383,7386,7387,7372,7312,7374,7372,7387,7384,7387,7372,7387,7376,7389,7387,4185,4213,4200,4223,4165,4159,4201,2732,2720,2721,2747,2730,2721,2747,2805,2784,2784,2794,2748,2784,2723,2720,2721,2728,2784,2794,2748,2784,2794,2748,6594,6598,6614,6593,6602,6655,6620,6621,6612,6629,6610,6623,6598,6614,6547,6596,6619,6614,6621,6547,6608,6598,6593,6592,6620,6593,6547,6542,6542,6547,6621,6598,6623,6623,6559,6547,6550,6615,4970,4974,4990,4969,4962,4951,4980,4981,4988,4941,4986,4983,4974,4990,4923,4972,4979,4990,4981,4923,4984,4974,4969,4968,4980,4969,4923,4902,4902,4923,4981,4974,4983,4983,9871,9867,9883,9868,9863,9906,9873,9872,9881,9896,9887,9874,9867,9883,9950,9872,9887,9875,9883,9924,9947,9869,9950,9877,9883,9863,9924,9947,9869,9950,9864,9887,9874,9867,9883,9924,9947,9869,5872,5880,5861,5857,5868,4984,4988,4972,4987,4976,4933,4966,4967,4974,4959,4968,4965,4988,4972,4905,4962,4972,4976,4905,4908,4986,9982,9981,9970,9966,9981,9970,9864,9950,9970,9864,9950,7601,7579,7564,7553,7585,7602,7590,7584,7594,7559,7566,7570,7559,7568,9393,9398,9406,9403,9394,9395,9463,9379,9400,9463,9382,9378,9394,9381,9390,9348,9379,9381,9406,9401,9392,9345,9398,9403,9378,9394,9897,9974,9966,9982,9970,9964,9953,9897,9966,9975,9956,9897,9975,9973,9960,9969,9966,9955,9954,9973,9897,9975,9973,9954,9953,9954,9973,9954,9961,9956,9954,2701,2689,2688,2714,2699,2688,2714,2772,2753,2753,2763,2717,2753,2717,2714,2716,2695,2688,2697,2753,2763,2717,2753,2763,2717,815,811,827,812,807,781,810,812,823,816,825,776,831,818,811,827,894,809,822,827,816,894,829,811,812,813,817,812,894,867,867,894,816,811,818,818,5694,5690,5674,5693,5686,5660,5691,5693,5670,5665,5672,5657,5678,5667,5690,5674,5743,5665,5678,5666,5674,5749,5738,5692,5743,5668,5674,5686,5749,5738,5692,5743,5689,5678,5667,5690,5674,5749,5738,5692,5631,5623,5610,5614,5603,9304,9308,9292,9307,9296,9338,9309,9307,9280,9287,9294,9343,9288,9285,9308,9292,9225,9282,9292,9296,9225,9228,9306};

    /**
     * Formats the app key and the current account into one string, so stored values and URIs are
     * kept apart for each app key and account pair.
     */
    public static String getKeyPrefix() {
        return String.format(decode(235,246,9901), NimClient.getAppKey(), NimClient.getAccount());
    }

    public static long queryLong(String key) {
        // Without a created SDK the provider is not queried and 0 is returned. A Throwable raised
        // while logging is caught so that the return still happens.
        if (!NimClient.isSdkCreated()) {
            try {
                LogFacade.info(decode(0,14,5967), decode(14,38,4477));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return 0;
        }
        try {
            // The authority is the app's package name plus a fixed suffix, so each host app
            // queries an authority under its own package.
            String authority = NimClient.getAppContext().getPackageName() + decode(38,69,7358);
            String keyPrefix = getKeyPrefix();
            // MODE_MULTI_PROCESS makes this process see writes that other processes made to the
            // same file, and the null-cursor fallback below relies on that.
            SharedPreferences sp = NimClient.getAppContext().getSharedPreferences(String.format(decode(69,76,4122), keyPrefix), Context.MODE_MULTI_PROCESS);
            Uri uri = Uri.parse(String.format(decode(76,99,2767), authority, keyPrefix, key));
            Cursor cursor = NimClient.getAppContext().getContentResolver().query(uri, null, null, null, null);
            // A null cursor gives no value, so the cached result of the last successful read is
            // used when one exists.
            if (cursor == null) {
                if (sp.contains(key)) {
                    // 拿不到时返回上一次的结果。
                    long last = sp.getLong(key, 0);
                    LogFacade.info(decode(0,14,5967), String.format(decode(99,137,6579), last));
                    return last;
                } else {
                    // With no cached value the method falls through. The null cursor then takes
                    // the else branch below, logs again, and 0 is returned.
                    LogFacade.info(decode(0,14,5967), String.format(decode(137,171,4891)));
                }
            }
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first column of the first row is read.
                    long value = cursor.getLong(0);
                    cursor.close();
                    // Each successful read refreshes the cache. For example, reading 42 stores 42,
                    // so a later null cursor returns 42 instead of 0.
                    sp.edit().putLong(key, value).apply();
                    return value;
                } else {
                    LogFacade.info(decode(0,14,5967), String.format(decode(171,209,9982), keyPrefix, key, decode(209,214,5781)));
                }
            } finally {
                // The success path has already closed the cursor, so isClosed prevents a second
                // close; every other path closes it here.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.debugWithCause(decode(0,14,5967), String.format(decode(214,235,4873), key), e);
        }
        // A 0 here cannot be told apart from a stored value of 0.
        return 0;
    }

    public static String queryString(String key, String defValue) {
        // Same SDK check as queryLong, but the caller's default is returned instead of 0.
        if (!NimClient.isSdkCreated()) {
            try {
                LogFacade.info(decode(246,260,7650), decode(260,286,9431));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return defValue;
        }
        try {
            String authority = NimClient.getAppContext().getPackageName() + decode(286,317,9863);
            String keyPrefix = getKeyPrefix();
            Uri uri = Uri.parse(String.format(decode(317,342,2798), authority, keyPrefix, key));
            Cursor cursor = NimClient.getAppContext().getContentResolver().query(uri, null, null, null, null);
            // Unlike queryLong there is no cached fallback. A null cursor is only logged, and the
            // default is returned after the branch below.
            if (cursor == null) {
                LogFacade.info(decode(246,260,7650), String.format(decode(342,378,862)));
            }
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // Column 0 of the first row is returned as is and is not stored anywhere.
                    String value = cursor.getString(0);
                    cursor.close();
                    return value;
                } else {
                    LogFacade.info(decode(246,260,7650), String.format(decode(378,418,5711), keyPrefix, key, decode(418,423,5530)));
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.debugWithCause(decode(246,260,7650), String.format(decode(423,446,9257), key), e);
        }
        return defValue;
    }
}
