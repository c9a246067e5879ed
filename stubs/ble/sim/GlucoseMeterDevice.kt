// Stand-in for a blood glucose meter (outside hardware) on the simulated BLE air. It speaks the
// meter protocol the app builds and parses (frames 7B ... 7D with the CRC-16 checksum of
// unnamed.Utils, digits in the order 2, 3, 0, 1): it takes the time the app sets and acknowledges
// it with the frame PrefixMatcher reads, and answers the history request (command 55 66) with
// its stored readings, one frame each, then the closing frame (or the empty answer when it holds
// none), in the layout of unnamed.HistoryParser / EmptyResultParser. The history prefix and the
// closing frame are those BleConnectionManager's receive path waits for, taken from its code at
// run time. Frames with a wrong checksum are ignored, as a meter would.
package ble.sim

import unnamed.EmptyResultParser
import unnamed.HistoryParser
import unnamed.MeterFrames
import unnamed.PrefixMatcher
import unnamed.Utils
import java.util.Calendar

class GlucoseMeterDevice(mac: String, val serial: String) : SimulatedPeripheral(mac, "BGM") {

    /** One stored reading: value in the meter's unit (mmol/L or mg/dL) and type code. */
    class Reading(val timeMillis: Long, val value: Float, val mgdl: Boolean, val type: Int = 0)

    val readings = ArrayList<Reading>()
    /** Every frame the meter took (checksum correct), in hex. */
    val received = ArrayList<String>()
    var clockSetTo: String? = null
        private set

    override fun manufacturerData(): ByteArray = byteArrayOf(0xFF.toByte(), 0xFF.toByte()) + serial.toByteArray(Charsets.US_ASCII)

    override fun onWrite(serviceUuid: String, characteristicUuid: String, bytes: ByteArray) {
        val text = hex(bytes)
        val frame = MeterFrames.split(text)?.singleOrNull() ?: return
        if (frame != frame(MeterFrames.command(frame), MeterFrames.payload(frame))) return
        received.add(frame)
        when (MeterFrames.command(frame)) {
            TIME_COMMAND -> {
                clockSetTo = MeterFrames.payload(frame)
                val ack = PrefixMatcher().protocols[0]
                notifyApp(bytes(answer(ack, "01".repeat(ack.substring(14, 18).toInt(16)))))
            }
            HistoryParser.HISTORY_COMMAND -> {
                if (readings.isEmpty()) {
                    notifyApp(bytes(answer(EmptyResultParser().protocols[0], "")))
                    return
                }
                for (r in readings) {
                    notifyApp(bytes(answer(receivePath(100, 118, 2570), record(r))))
                }
                notifyApp(bytes(receivePath(72, 100, 825)))
            }
        }
    }

    companion object {
        const val TIME_COMMAND = "4466"

        private fun receivePath(vararg range: Int) = appText("unnamed.BleConnectionManager\$DataCallback", "decodeString", *range)

        /** A whole frame for a command and a payload (hex), with its checksum. */
        @JvmStatic
        fun frame(command: String, payload: String): String =
            answer(MeterFrames.HEADER + command + String.format("%04X", payload.length / 2), payload)

        /** A frame from its head (7B up to the payload, as the parsers' prefixes give it) and payload. */
        @JvmStatic
        fun answer(head: String, payload: String): String {
            val body = head.substring(2) + payload
            val crc = String.format("%04X", Utils.calculateChecksum(bytes(body)))
            return head + payload + "0" + crc[2] + "0" + crc[3] + "0" + crc[0] + "0" + crc[1] + "7D"
        }

        /** A stored reading as the 9 payload bytes of a history frame. */
        @JvmStatic
        fun record(r: Reading): String {
            val c = Calendar.getInstance()
            c.timeInMillis = r.timeMillis
            val raw = if (r.mgdl) Math.round(r.value) else Math.round(r.value * 10)
            return String.format(
                "%02X%02X%02X%02X%02X%04X%02X%02X",
                c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), raw, if (r.mgdl) 1 else 0, r.type
            )
        }

        @JvmStatic
        fun hex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }

        @JvmStatic
        fun bytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }
}
