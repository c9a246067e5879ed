/*
 * Extension shorthands that turn a Double, Short, Float or String into android.util.Half. Each one
 * needs API 26.
 */
@file:SuppressLint("ClassVerificationFailure")

package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.util.Half
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
fun Double.doubleToHalf(): Half = Half.valueOf(this.toFloat())

@RequiresApi(Build.VERSION_CODES.O)
fun Short.shortToHalf(): Half = Half.valueOf(this)

@RequiresApi(Build.VERSION_CODES.O)
fun Float.floatToHalf(): Half = Half.valueOf(this)

/**
 * Input that cannot be parsed throws NumberFormatException.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun String.stringToHalf(): Half = Half.valueOf(this)
