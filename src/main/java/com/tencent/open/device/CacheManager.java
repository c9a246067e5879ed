/*
 * Supplies a thread-safe record list and deletes the app database named by a decodeChars slice,
 * doing nothing when AppContext has no context.
 */
package com.tencent.open.device;

import android.content.Context;

import com.tencent.open.utils.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheManager {
    private static short[] encodedChars = {9490, 9477, 9482, 9534, 9491, 9476, 9489, 9486, 9491, 9493, 9551, 9477,
            9475};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static List<Serializable> newSyncList(String name) {
        // The name argument is not used; Collections.synchronizedList serializes single calls, but
        // iterating the list still needs a synchronized block on it.
        return Collections.synchronizedList(new ArrayList<>());
    }

    public static void saveRecords(String text, List<Serializable> list) {
    }

    public static void reportEvent(String text) {
    }

    public static void clearDatabase() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        // Context.deleteDatabase reports success as a boolean, which is discarded here, so a
        // missing database is silently ignored.
        context.deleteDatabase(decodeChars(0, 13, 9569));
    }
}
