package unnamed

import android.os.PersistableBundle
import androidx.annotation.RequiresApi

/** The boolean entries of a PersistableBundle, which it takes from API 22 on. */
@RequiresApi(22)
internal object PersistableBundleBooleanCompat {

    @JvmStatic
    fun putBoolean(bundle: PersistableBundle, key: String?, value: Boolean) {
        bundle.putBoolean(key, value)
    }

    @JvmStatic
    fun putBooleanArray(bundle: PersistableBundle, key: String?, value: BooleanArray) {
        bundle.putBooleanArray(key, value)
    }
}
