package com.umeng.socialize.net.dplus.cache1;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Analytics events waiting for upload, one JSON object a line in the app's cache folder. */
public final class DplusCacheApi {
    private static final String FILE_NAME = "umeng_dplus_cache";
    private static final DplusCacheApi INSTANCE = new DplusCacheApi();

    private DplusCacheApi() {
    }

    public static DplusCacheApi getInstance() {
        return INSTANCE;
    }

    private File file(Context context) {
        return new File(context.getCacheDir(), FILE_NAME);
    }

    public synchronized void add(Context context, JSONObject event) {
        try (FileWriter writer = new FileWriter(file(context), true)) {
            writer.write(event.toString());
            writer.write('\n');
        } catch (IOException ignored) {
        }
    }

    /** Reads and removes every waiting event. */
    public synchronized List<JSONObject> takeAll(Context context) {
        List<JSONObject> events = new ArrayList<>();
        File file = file(context);
        if (!file.exists()) {
            return events;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) continue;
                try {
                    events.add(new JSONObject(line));
                } catch (JSONException ignored) {
                }
            }
        } catch (IOException ignored) {
            events.clear();
            return events;
        }
        file.delete();
        return events;
    }

    public synchronized void cleanCache(Context context) {
        if (context != null) {
            file(context).delete();
        }
    }

    /** The cache is a plain file that is opened per call, so there is no connection left open. */
    public void closeDBConnection(Context context) {
    }
}
