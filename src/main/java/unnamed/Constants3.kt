/*
 * Holds the integer mode constants 0, 1 and 3 as compile-time values.
 */
package unnamed

class Constants3 {
    companion object {
        const val MODE_NONE: Int = 0
        const val MODE_ONE: Int = 1
        const val MODE_THREE: Int = 3
    }
}
