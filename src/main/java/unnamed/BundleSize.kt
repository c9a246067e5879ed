package unnamed

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(21)
object BundleSize {

    /**
     * Inserts a Size value into the mapping of the given Bundle, replacing
     * any existing value for the given key.
     *
     * @param key a String
     * @param value a Size object, or null
     */
    @JvmStatic
    @DoNotInline
    fun putSize(bundle: Bundle, key: String, value: Size?) {
        bundle.putSize(key, value)
    }

    /**
     * Inserts a SizeF value into the mapping of the given Bundle, replacing
     * any existing value for the given key.
     *
     * @param key a String
     * @param value a SizeF object, or null
     */
    @JvmStatic
    @DoNotInline
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}
