package unnamed

/**
 * Reads a meter's serial number from its advertising data: the maker-specific field (type 0xFF)
 * holds a two-byte company id followed by the serial number in ASCII; "" when there is none.
 */
object DeviceNameParser {

    @JvmStatic
    fun parse(mac: String?, scanRecord: ByteArray?): String {
        if (scanRecord == null) return ""
        var i = 0
        while (i < scanRecord.size) {
            val length = scanRecord[i].toInt() and 0xFF
            if (length == 0 || i + length >= scanRecord.size) break
            val type = scanRecord[i + 1].toInt() and 0xFF
            if (type == 0xFF && length > 3) {
                return String(scanRecord, i + 4, length - 3, Charsets.US_ASCII).trim()
            }
            i += length + 1
        }
        return ""
    }
}
