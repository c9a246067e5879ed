@file:JvmName("FloatParsing")

package unnamed

/** A reading's value text as a number: 0 when it is missing or not a number. */
fun String?.toFloatSafely(): Float = this?.trim()?.toFloatOrNull() ?: 0f
