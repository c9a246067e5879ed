/*
 * Exposes the locale's layout direction, as TextUtils reports it, as a Locale extension that needs
 * API 17.
 */
@file:SuppressLint("ClassVerificationFailure")

package unnamed

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Locale

@RequiresApi(17)
fun Locale.getLayoutDirection(): Int = TextUtils.getLayoutDirectionFromLocale(this)
