/*
 * Returns an install identifier: a random UUID stored in app-private SharedPreferences, so later
 * calls read back the same value instead of making a new one. The same decoded string is used as
 * both the preferences file name and the key inside it.
 */
package com.qiyukf.nimlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qiyukf.nimlib.NimClient;

import java.util.UUID;

public final class InstallIdentifier {
    private static short encodedChars[] = {8088, 8103, 8114, 8121, 8066, 8115, 8126, 8115};
    /**
     * Builds a string from encodedChars[start, end) with each element XORed with chunk, so the
     * result has end - start characters.
     */
    private static String decode(int start, int end, int chunk) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            charArray[i] = (char) (encodedChars[start+i] ^ chunk);
        }
        return new String(charArray);
    }
    public static String getInstallId() {
        return loadOrCreateId();
    }

    private static String loadOrCreateId() {
        String key = decode(0, 8, 8151);
        String id = null;
        try {
            SharedPreferences sp = NimClient.getAppContext().getSharedPreferences(key, Context.MODE_PRIVATE);
            id = sp.getString(key, "");
            // An empty string, the default given to getString, means nothing has been stored yet,
            // so this branch runs once per install.
            if (id.equals("")) {
                String newId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, newId);
                // commit writes synchronously, so the new id is on disk before it is returned.
                editor.commit();
                id = newId;
            }
        } catch (Exception e) {
        }
        // Any exception is swallowed and id is returned as it stood: null if the failure came
        // before the read.
        return id;
    }
}
