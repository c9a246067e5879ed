package unnamed

/**
 * The meter's frame layout, as the command frames in ProtocolCommands and the parsers read it, in
 * hex text: 7B, 01 10 01 20 (the meter answers with 01 20 01 10), two command bytes, a two-byte
 * payload length, the payload, the four checksum digits (in the order 2, 3, 0, 1) and 7D.
 */
object MeterFrames {
    const val HEADER = "7B01100120"

    /** Splits a run of frames; null when a frame is cut short or not framed. */
    @JvmStatic
    fun split(text: String): List<String>? {
        val frames = ArrayList<String>()
        var i = 0
        while (i < text.length) {
            if (!text.startsWith("7B", i) || i + 18 > text.length) return null
            val length = text.substring(i + 14, i + 18).toIntOrNull(16) ?: return null
            val end = i + 28 + 2 * length
            if (end > text.length || !text.startsWith("7D", end - 2)) return null
            frames.add(text.substring(i, end))
            i = end
        }
        return frames
    }

    /** The command bytes of a frame, e.g. "5566". */
    @JvmStatic
    fun command(frame: String): String = frame.substring(10, 14)

    /** The payload of a frame in hex. */
    @JvmStatic
    fun payload(frame: String): String = frame.substring(18, frame.length - 10)
}
