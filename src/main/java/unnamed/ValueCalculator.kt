package unnamed

/**
 * Follows a measurement on the meter (command AA 66): a one-byte stage (0 blood applied, 1
 * counting down, 2 result) and the value as in a stored reading (two bytes, unit, TypeCode,
 * SensorType). The stages go to onEventReceived, onItemUpdated and onItemAdded.
 */
class ValueCalculator(
    private val prefixes: List<String> = listOf(MeterFrames.HEADER + MEASURE_COMMAND)
) : AbstractProtocolHandler() {

    override val protocols: List<String> get() = prefixes

    override fun onValidProtocol(protocolStr: String, callback: CallbackListener) {
        val frame = MeterFrames.split(protocolStr)?.singleOrNull() ?: return
        val bytes = hexToBytes(MeterFrames.payload(frame))
        if (bytes.size != 6) return
        val raw = ((bytes[1].toInt() and 0xFF) shl 8) or (bytes[2].toInt() and 0xFF)
        val mgdl = bytes[3].toInt() == 1
        val value = MeasureValue(
            if (mgdl) raw.toFloat() else raw / 10f,
            if (mgdl) "mg/dL" else "mmol/L",
            TypeCode.values().firstOrNull { it.value == bytes[4].toInt() } ?: TypeCode.GENERAL,
            SensorType.values().firstOrNull { it.value == bytes[5].toInt() } ?: SensorType.BLOOD
        )
        when (bytes[0].toInt()) {
            0 -> callback.onEventReceived(value)
            1 -> callback.onItemUpdated(value)
            2 -> callback.onItemAdded(value)
        }
    }

    companion object {
        const val MEASURE_COMMAND = "AA66"
    }
}
