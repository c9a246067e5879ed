/*
 * Immutable holder of an int image id, content text and description.
 */
package unnamed

data class ImageTextItem(
    val imgDrawable: Int,
    val content: String,
    val desc: String
)
