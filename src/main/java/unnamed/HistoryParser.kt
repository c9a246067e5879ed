package unnamed

/**
 * Reads the meter's stored readings, sent in answer to the history request (command 55 66, the
 * frame the app sends after the time is set): one frame per reading, each carrying its own
 * checksum, then the closing frame without payload that BleConnectionManager waits for. A reading
 * is 9 bytes, the length in the history prefix that BleConnectionManager keeps: year since 2000,
 * month, day, hour, minute, the value (two bytes), the unit (0 mmol/L in tenths, 1 mg/dL) and when
 * it was taken (TypeCode).
 */
class HistoryParser(
    private val prefixes: List<String> = listOf(MeterFrames.HEADER + HISTORY_COMMAND)
) : AbstractProtocolHandler() {

    override val protocols: List<String> get() = prefixes

    /** Every frame of the run must carry its own valid checksum. */
    override fun isSupported(protocolStr: String): Boolean {
        val frames = MeterFrames.split(protocolStr) ?: return false
        return frames.isNotEmpty() && frames.all { super.isSupported(it) }
    }

    override fun onValidProtocol(protocolStr: String, callback: CallbackListener) {
        val readings = ArrayList<TimedMeasurement>()
        for (frame in MeterFrames.split(protocolStr) ?: return) {
            val bytes = hexToBytes(MeterFrames.payload(frame))
            if (bytes.size != 9) continue
            val calendar = java.util.Calendar.getInstance()
            calendar.clear()
            calendar.set(2000 + (bytes[0].toInt() and 0xFF), (bytes[1].toInt() and 0xFF) - 1, bytes[2].toInt() and 0xFF,
                bytes[3].toInt() and 0xFF, bytes[4].toInt() and 0xFF, 0)
            val raw = ((bytes[5].toInt() and 0xFF) shl 8) or (bytes[6].toInt() and 0xFF)
            val mgdl = bytes[7].toInt() == 1
            val type = TypeCode.values().firstOrNull { it.value == bytes[8].toInt() } ?: TypeCode.GENERAL
            readings.add(
                TimedMeasurement(
                    if (mgdl) raw.toFloat() else raw / 10f,
                    if (mgdl) "mg/dL" else "mmol/L",
                    type, SensorType.BLOOD, calendar.timeInMillis
                )
            )
        }
        callback.onItemsLoaded(readings)
    }

    companion object {
        const val HISTORY_COMMAND = "5566"
    }
}
