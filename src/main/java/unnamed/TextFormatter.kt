package unnamed

/** Text layout of the record summaries: a multi-line text with its common indentation and first and last blank lines removed. */
object TextFormatter {
    @JvmStatic
    fun format(text: String): String = text.trimIndent()
}
