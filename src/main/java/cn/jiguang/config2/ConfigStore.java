/*
 * Keeps one JSON config object in memory and persists it as a string through ConfigPrefs. load
 * fills the cache once from prefs. update merges keys taken from a Bundle, removeKey deletes one
 * key, and reset empties the object, each writing the new string back. update, getConfig and
 * removeKey call load first, while reset replaces the cache without loading. fetchExtraInfo is
 * separate and calls a static method found by reflection.
 */
package cn.jiguang.config2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.broadcast.ConfigMerger;
import cn.jiguang.report2.ConfigPrefs;
import cn.jiguang.log.Logger2;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.json.JSONObject;

public class ConfigStore {
  /**
   * volatile lets the double-checked load publish the object so other threads see it fully built.
   */
  private volatile JSONObject cache;

  public static final class SingletonHolder {
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore get() {
      return instance;
    }
  }

  public static ConfigStore getInstance() {
    return SingletonHolder.get();
  }

  public void load(Context context) {
    if (cache == null) {
      // The second null check inside the class lock stops two threads from both reading prefs and
      // overwriting each other's cache.
      synchronized (ConfigStore.class) {
        if (cache == null) {
          String json = ConfigPrefs.getString4(context);
          try {
            cache = new JSONObject(json);
          } catch (Throwable e) {
            // Any parse failure of the stored string, including a missing value, leaves an empty
            // object.
            cache = new JSONObject();
          }
        }
      }
    }
  }

  public void update(Context context, Bundle bundle) {
    load(context);
    try {
      String param = bundle.getString(decodeString(0, 10, 8971));
      if (param != null) {
        JSONObject update = new JSONObject(param);
        Iterator<String> keyIterator = update.keys();
        boolean debugValue = false;
        // Keys are trimmed, and the scan stops at the first key with the two-char prefix. One such
        // key rejects the whole update with a warning, so nothing is merged or saved.
        while (keyIterator.hasNext()) {
          String key = keyIterator.next().trim();
          if (key.startsWith(decodeString(10, 12, 6873))) {
            debugValue = true;
            break;
          }
        }
        if (debugValue) {
          Logger2.warn(decodeString(12, 35, 6898), decodeString(35, 69, 9167));
          return;
        }
        // The cache is only reassigned after merge returns, so a merge failure leaves it
        // unchanged. If saving fails, the merged value is kept in memory but not written.
        JSONObject merged = ConfigMerger.merge(update, cache);
        cache = merged;
        ConfigPrefs.setString4(context, cache.toString());
      }
    } catch (Throwable e) {
      //ignore
    }
  }

  public JSONObject getConfig(Context context) {
    load(context);
    // The live cached object is returned, so a caller that changes it changes the cache, though
    // not the saved string.
    return cache;
  }

  public void reset(Context context, Bundle bundle) {
    // The bundle is ignored, and the empty object is saved immediately.
    cache = new JSONObject();
    ConfigPrefs.setString4(context, cache.toString());
  }

  public JSONObject fetchExtraInfo(Context context) {
    try {
      Class clazz = Class.forName(decodeString(69, 110, 5883));
      Method method = clazz.getDeclaredMethod(decodeString(110, 128, 3935), Context.class);
      // Any failure, including a non-JSONObject result failing the cast, yields an empty object; a
      // null result is returned as null.
      Object info = method.invoke(null, context);
      return (JSONObject) info;
    } catch (Throwable e) {
      return new JSONObject();
    }
  }

  public void removeKey(Context context, Bundle bundle) {
    load(context);
    try {
      String key = bundle.getString(decodeString(128, 141, 7056));
      // Without a key name nothing changes. Removing an absent key still rewrites the same string
      // to prefs.
      if (key != null) {
        cache.remove(key);
        ConfigPrefs.setString4(context, cache.toString());
      }
    } catch (Throwable e) {
      //ignore
    }
  }

  /**
   * Same XOR scheme again: it returns size minus offset chars, each being a table entry XOR key.
   */
  private static String decodeString(int offset, int size, int key) {
    char[] chars = new char[size - offset];
    for (int count = 0; count < size - offset; count++) {
      chars[count] = (char) (encodedStrings[offset + count] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedStrings = {9083, 9081, 9060, 9083, 9070, 9081, 9087, 9058, 9070,
      9080, 6835, 6846, 6840, 6845, 6786, 6807, 6784, 6803, 6790, 6807, 6817, 6791, 6786, 6807,
      6784, 6818, 6784, 6813, 6786, 6807, 6784, 6790, 6811, 6807, 6785, 9134, 9147, 9147, 9149,
      9126, 9133, 9146, 9147, 9130, 9199, 9124, 9130, 9142, 9199, 9121, 9120, 9147, 9199, 9148,
      9147, 9134, 9149, 9147, 9148, 9199, 9144, 9126, 9147, 9127, 9199, 9192, 9125, 9128, 9192,
      5784, 5781, 5845, 5777, 5778, 5788, 5774, 5786, 5781, 5788, 5845, 5777, 5780, 5771, 5790,
      5769, 5786, 5775, 5790, 5845, 5786, 5771, 5778, 5845, 5809, 5812, 5771, 5790, 5769, 5786,
      5775, 5790, 5810, 5781, 5775, 5790, 5769, 5789, 5786, 5784, 5790, 3896, 3898, 3883, 3867,
      3878, 3889, 3902, 3890, 3894, 3900, 3855, 3885, 3888, 3887, 3898, 3885, 3883, 3878, 7136,
      7138, 7167, 7136, 7157, 7138, 7140, 7145, 7119, 7166, 7153, 7165, 7157};
}
