/*
 * Wraps a colour, either a packed ARGB int or a Color object, in a ColorDrawable.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

fun @receiver:ColorInt Int.toDrawable() = ColorDrawable(this)

/**
 * Color.toArgb needs API 26, so this overload is restricted to that level.
 */
@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.O)
fun Color.toDrawable() = ColorDrawable(toArgb())
