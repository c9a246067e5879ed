package unnamed

import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes

/** The font attribute of a TypedArray, which the platform reads from API 26 on. */
@RequiresApi(26)
internal object TypedArrayFontLoader {
    @JvmStatic
    fun getFont(typedArray: TypedArray, @StyleableRes index: Int): Typeface =
        typedArray.getFont(index)!!
}
