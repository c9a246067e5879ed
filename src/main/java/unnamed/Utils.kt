package unnamed

/**
 * Checksum of the meter's command and answer frames: CRC-16/MODBUS (polynomial 0xA001 reflected,
 * start 0xFFFF) over the bytes between the leading 123 and the checksum digits, as the fixed
 * frames in ProtocolCommands carry it.
 */
object Utils {

    @JvmStatic
    fun calculateChecksum(bytes: ByteArray): Int {
        var crc = 0xFFFF
        for (b in bytes) {
            crc = crc xor (b.toInt() and 0xFF)
            for (bit in 0 until 8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc
    }
}
