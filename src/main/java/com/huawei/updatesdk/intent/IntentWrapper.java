/*
 * Wraps a possibly null Android Intent and reads its action and extras with fallbacks, so callers
 * get a default instead of a failure when the intent is absent or an extra can't be read. Each
 * typed getter first checks hasIntent, then calls the matching Intent getter inside a try block.
 * Any exception is logged under a fixed tag and message, and the default is returned. The wrapper
 * holds only the reference passed to wrap and never replaces it.
 */
package com.huawei.updatesdk.intent;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.updatesdk.core.base.AppLog;

public final class IntentWrapper {
  private static short[] stringTable = {(short)4956, (short)4970, (short)4972, (short)4986, (short)4989, (short)4970, (short)4934, (short)4961, (short)4987, (short)4970, (short)4961, (short)4987, (short)6474, (short)6472, (short)6489, (short)6500, (short)6467, (short)6489, (short)6504, (short)6485, (short)6489, (short)6495, (short)6476, (short)6413, (short)6472, (short)6485, (short)6478, (short)6472, (short)6493, (short)6489, (short)6468, (short)6466, (short)6467, (short)6412, (short)3784, (short)3838, (short)3832, (short)3822, (short)3817, (short)3838, (short)3794, (short)3829, (short)3823, (short)3838, (short)3829, (short)3823, (short)3487, (short)3485, (short)3468, (short)3499, (short)3468, (short)3466, (short)3473, (short)3478, (short)3487, (short)3517, (short)3456, (short)3468, (short)3466, (short)3481, (short)3544, (short)3485, (short)3456, (short)3483, (short)3485, (short)3464, (short)3468, (short)3473, (short)3479, (short)3478, (short)3545, (short)8990, (short)9000, (short)9006, (short)9016, (short)9023, (short)9000, (short)8964, (short)8995, (short)9017, (short)9000, (short)8995, (short)9017, (short)8129, (short)8131, (short)8146, (short)8164, (short)8137, (short)8137, (short)8138, (short)8131, (short)8135, (short)8136, (short)8163, (short)8158, (short)8146, (short)8148, (short)8135, (short)8070, (short)8131, (short)8158, (short)8133, (short)8131, (short)8150, (short)8146, (short)8143, (short)8137, (short)8136, (short)8071, (short)3293, (short)3307, (short)3309, (short)3323, (short)3324, (short)3307, (short)3271, (short)3296, (short)3322, (short)3307, (short)3296, (short)3322, (short)1225, (short)1227, (short)1242, (short)1255, (short)1216, (short)1242, (short)1259, (short)1238, (short)1242, (short)1244, (short)1231, (short)1166, (short)1227, (short)1238, (short)1229, (short)1227, (short)1246, (short)1242, (short)1223, (short)1217, (short)1216, (short)1167};
  /**
   * Decodes the half-open slice [start, end) of the table by XORing each entry with the key,
   * giving end minus start characters.
   */
  private static String decode(int start, int end, int xor) {
      char[] decodeData = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        decodeData[i] = (char) (stringTable[start + i] ^ xor);
      }
      return new String(decodeData);
    }
    
  /**
   * May be null; every accessor except getIntent checks it through hasIntent before use.
   */
  private Intent intent;

  private IntentWrapper(Intent intent) {
    this.intent = intent;
  }

  /**
   * Only way to build a wrapper. It accepts null, which makes every getter return its fallback.
   */
  public static IntentWrapper wrap(Intent intent) {
    return new IntentWrapper(intent);
  }

  public int getInt(String key, int defValue) {
    if (hasIntent()) {
      try {
        // Intent itself returns defValue when the key is missing; the catch only covers exceptions
        // thrown while reading the extras.
        return intent.getIntExtra(key, defValue);
      } catch (Exception e) {
          AppLog.error(decode(0, 12, 4879), decode(12, 34, 6445));
      }
    }
    return defValue;
  }

  public String getAction() {
      // A null action and an absent intent both map to an empty string, so the result is never
      // null.
      return hasIntent() ? (intent.getAction() == null ? "" : intent.getAction()) : "";
  }

  public String getString(String key) {
    if (hasIntent()) {
      try {
        // Unlike the other getters this can still return null for a missing key, since
        // getStringExtra returns null then. The empty string is used only when there is no intent
        // or an exception occurs.
        return intent.getStringExtra(key);
      } catch (Exception e) {
        AppLog.error(decode(34, 46, 3739), decode(46, 71, 3576));
      }
    }
    return "";
  }

  public boolean getBoolean(String key, boolean defValue) {
    if (hasIntent()) {
      try {
        return intent.getBooleanExtra(key, defValue);
      } catch (Exception e) {
        AppLog.error(decode(71, 83, 9037), decode(83, 109, 8102));
      }
    }
    return defValue;
  }

  /**
   * defValue is an int widened to long; for example getLong(key, 5) returns 5L when there is no
   * intent or the extra is missing.
   */
  public long getLong(String key, int defValue) {
    if (hasIntent()) {
      try {
        return intent.getLongExtra(key, defValue);
      } catch (Exception e) {
        AppLog.error(decode(109, 121, 3214), decode(121, 143, 1198));
      }
    }
    return defValue;
  }

  public Bundle getExtras() {
    // Returns null both when no intent is held and when the intent carries no extras. Unlike the
    // typed getters, this call has no exception guard.
    return hasIntent() ? intent.getExtras() : null;
  }

  public Intent getIntent() {
    // Returns the wrapped reference as given, which may be null.
    return intent;
  }

  public boolean hasIntent() {
      return intent == null ? false : true;
  }
}
