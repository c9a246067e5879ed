package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Preferences kept apart for each user or device (named by its id): glucose unit, alarm limits,
 * times. Unset values read as the default given, else false / 0.
 */
public final class UserPreferences {
    private static final Map<String, UserPreferences> INSTANCES = new HashMap<>();

    private final SharedPreferences prefs;

    private UserPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized UserPreferences getInstance(String name) {
        String key = name == null ? "" : name;
        UserPreferences instance = INSTANCES.get(key);
        if (instance == null) {
            Context app = com.blankj.utilcode.util.Utils.getApp();
            instance = new UserPreferences(app.getSharedPreferences("user_prefs_" + key, Context.MODE_PRIVATE));
            INSTANCES.put(key, instance);
        }
        return instance;
    }

    /** The store without a name (LocaleUtils keeps the chosen language there). */
    public static UserPreferences getInstance() {
        return getInstance("");
    }

    /** getInstance under the name some callers use. */
    public static UserPreferences of(String name) {
        return getInstance(name);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
