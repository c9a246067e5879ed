/*
 * Pairs an integer type with an info string; equality and hashing compare both fields.
 */
package unnamed

data class TypeInfo(
    val type: Int,
    val info: String
)
