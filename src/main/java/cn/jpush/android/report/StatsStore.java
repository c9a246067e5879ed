/*
 * Keeps one integer counter per key in a private SharedPreferences file. A single Editor, opened
 * at construction, is reused by increment and clear. ReportManager writes counters through
 * increment, reads them all for upload with getAll and wipes them with clear.
 */
package cn.jpush.android.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class StatsStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private static short[] encodedChars = {    5451,    5446,    5382,    5442,    5464,    5469,    5467,    5440,    5382,    5467,    5468,    5449,    5468,    5441,    5467,    5468,    5441,    5451,    5467 };

    // XOR-decodes a range of encodedChars
    private static String decodeChars(int arg1, int arg2, int arg3) {
        char[] v0 = new char[arg2 - arg1];
        int v1;
        for (v1 = 0; v1 < arg2 - arg1; ++v1) {
            v0[v1] = (char) (StatsStore.encodedChars[arg1 + v1] ^ arg3);
        }

        return new String(v0);
    }

    public StatsStore(Context context) {
        this.prefs = context.getSharedPreferences(StatsStore.decodeChars(0, 19, 5416), Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public Map<String, Integer> getAll() {
        // The cast assumes every entry is an Integer, which holds while increment is the only
        // writer to this file.
        return (Map<String, Integer>) this.prefs.getAll();
    }

    @SuppressLint("CommitPrefEdits")
    public void increment(String key) {
        // A missing key reads as 0, so the first increment stores 1.
        int times = this.prefs.getInt(key, 0);
        this.editor.putInt(key, ++times);
        this.editor.apply();
    }

    public void clear() {
        // Removes every key in the file, including counts added after the last getAll.
        this.editor.clear();
        this.editor.apply();
    }
}
