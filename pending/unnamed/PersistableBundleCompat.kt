package unnamed

import android.os.Build
import android.os.PersistableBundle
import androidx.annotation.RequiresApi

/**
 * PersistableBundle itself needs API 21. Boolean values and arrays additionally need API 22 and
 * are rejected below it.
 */
@RequiresApi(21)
internal object PersistableBundleCompat {

    @JvmStatic
    @MethodAnnotation
    fun newBundle(capacity: Int): PersistableBundle {
        return PersistableBundle(capacity)
    }

    /**
     * Only the types listed below are stored. Anything else, such as Float or Short, throws
     * IllegalArgumentException naming the class and key.
     */
    @JvmStatic
    @MethodAnnotation
    fun putValue(
            bundle: PersistableBundle,
            key: String?,
            value: Any?
    ) {
        // A null value is stored as a null String entry under key, so it is never rejected.
        when (value) {
            null -> {
                bundle.putString(key, null)
                return
            }
            is Boolean -> {
                // PersistableBundle gained boolean support in API 22, so on 21 this throws instead
                // of dropping the value.
                if (Build.VERSION.SDK_INT < 22) {
                    throw IllegalArgumentException(decode(17, 53, 43) + key + "\"")
                }
                PersistableBundleBooleanCompat.putBoolean(bundle, key, value)
            }
            is Double -> {
                bundle.putDouble(key, value)
            }
            is Int -> {
                bundle.putInt(key, value)
            }
            is Long -> {
                bundle.putLong(key, value)
            }
            is String -> {
                bundle.putString(key, value)
            }
            is BooleanArray -> {
                if (Build.VERSION.SDK_INT < 22) {
                    throw IllegalArgumentException(decode(53, 91, 3925) + key + "\"")
                }
                PersistableBundleBooleanCompat.putBooleanArray(bundle, key, value)
            }
            is DoubleArray -> {
                bundle.putDoubleArray(key, value)
            }
            is IntArray -> {
                bundle.putIntArray(key, value)
            }
            is LongArray -> {
                bundle.putLongArray(key, value)
            }
            is Array<*> -> {
                // componentType is non-null for any array class, so the !! cannot fail here.
                val componentType = value::class.java.componentType!!
                // String is final, so only arrays whose component type is exactly String pass.
                // Array<Any> holding strings is rejected.
                if (!String::class.java.isAssignableFrom(componentType)) {
                    throw IllegalArgumentException(
                            decode(101, 126, 9674) +
                                    componentType.canonicalName +
                                    decode(91, 101, 4220) +
                                    key + "\""
                    )
                }
                bundle.putStringArray(key, value as Array<String>?)
            }
            else -> {
                throw IllegalArgumentException(
                        decode(126, 145, 7712) +
                                value::class.java.canonicalName +
                                decode(91, 101, 4220) +
                                key + "\""
                )
            }
        }
    }

    private val encodedStrings = shortArrayOf(4739, 4758, 4737, 4736, 4762, 4736, 4743, 4754, 4753, 4767, 4758, 4785, 4742, 4765, 4759, 4767, 4758, 98, 71, 71, 78, 76, 74, 71, 11, 93, 74, 71, 94, 78, 11, 95, 82, 91, 78, 11, 73, 68, 68, 71, 78, 74, 69, 11, 77, 68, 89, 11, 64, 78, 82, 11, 9, 3868, 3897, 3897, 3888, 3890, 3892, 3897, 3957, 3875, 3892, 3897, 3872, 3888, 3957, 3873, 3884, 3877, 3888, 3957, 3895, 3898, 3898, 3897, 3888, 3892, 3899, 3854, 3848, 3957, 3891, 3898, 3879, 3957, 3902, 3888, 3884, 3957, 3959, 4188, 4122, 4115, 4110, 4188, 4119, 4121, 4101, 4188, 4190, 9603, 9638, 9638, 9647, 9645, 9643, 9638, 9706, 9660, 9643, 9638, 9663, 9647, 9706, 9643, 9656, 9656, 9643, 9651, 9706, 9662, 9651, 9658, 9647, 9706, 7785, 7756, 7756, 7749, 7751, 7745, 7756, 7680, 7766, 7745, 7756, 7765, 7749, 7680, 7764, 7769, 7760, 7749, 7680)

    // XOR-decodes the slice [startIndex, endIndex) of encodedStrings
    private fun decode(startIndex: Int, endIndex: Int, keyMask: Int): String {
        val length: Int = endIndex - startIndex
        val decodedChars: CharArray = CharArray(length)
        var index: Int = 0
        while (index < length) {
            decodedChars[index] = (encodedStrings[startIndex + index].toInt() xor keyMask).toChar()
            index++
        }

        return String(decodedChars)
    }
}
