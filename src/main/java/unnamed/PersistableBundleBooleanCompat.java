package unnamed;

import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

/**
 * The boolean puts of PersistableBundle, which it has from API 22 on (PersistableBundleCompat
 * checks the level before calling).
 */
@RequiresApi(22)
final class PersistableBundleBooleanCompat {
    private PersistableBundleBooleanCompat() {
    }

    static void putBoolean(PersistableBundle bundle, String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    static void putBooleanArray(PersistableBundle bundle, String key, boolean[] value) {
        bundle.putBooleanArray(key, value);
    }
}
