// Stand-in for a Bluetooth rowing machine (outside hardware) on the simulated BLE air. It speaks
// the short frames the app's rowing screen sends and reads (unnamed.ProtocolCommands PREFIX_F0A0 /
// PREFIX_F0A2, unnamed.BleConnectionManager's type-1 receive path): a frame is F0, a command byte,
// its payload and a checksum (low byte of the sum of the bytes before it). F0 A0 starts a session;
// F0 A2 asks for the counters, answered with the two-byte prefix that BleConnectionManager's
// type-1 receive path checks, then 18 bytes each sent as value + 1 (so none is 0): two unused,
// minutes, seconds, strokes (hundreds, units), stroke rate (hundreds, units), distance in metres
// (hundreds, units), calories (hundreds, units), four unused, and the 500 m split (minutes,
// seconds); then the checksum. Its advertised name is the one RowingMachineViewModel's scan keeps.
// Name and prefix sit in the app's encoded tables: they are taken from its code at run time.
package ble.sim

class RowingMachineDevice(mac: String) : SimulatedPeripheral(mac,
    appText("ru.lanrivo.device.viewmodel.RowingMachineViewModel\$Companion", "decode", 259, 267, 2410)) {
    var minutes = 0
    var seconds = 0
    var strokes = 0
    var strokeRate = 0
    var metres = 0
    var calories = 0
    var splitMinutes = 0
    var splitSeconds = 0
    var started = false
        private set
    /** The command bytes of every frame the machine took (checksum correct). */
    val received = ArrayList<Int>()

    override fun onWrite(serviceUuid: String, characteristicUuid: String, bytes: ByteArray) {
        if (bytes.size < 3 || bytes[0] != 0xF0.toByte() || checksum(bytes, bytes.size - 1) != bytes[bytes.size - 1]) return
        val cmd = bytes[1].toInt() and 0xFF
        received.add(cmd)
        when (cmd) {
            0xA0 -> started = true
            0xA2 -> if (started) answer(intArrayOf(0, 0, minutes, seconds, strokes / 100, strokes % 100,
                strokeRate / 100, strokeRate % 100, metres / 100, metres % 100, calories / 100, calories % 100,
                0, 0, 0, 0, splitMinutes, splitSeconds))
        }
    }

    private fun answer(values: IntArray) {
        val frame = ByteArray(values.size + 3)
        val prefix = appText("unnamed.BleConnectionManager\$DataCallback", "decodeString", 188, 192, 572)
        frame[0] = prefix.substring(0, 2).toInt(16).toByte()
        frame[1] = prefix.substring(2, 4).toInt(16).toByte()
        for (i in values.indices) frame[2 + i] = (values[i] + 1).toByte()
        frame[frame.size - 1] = checksum(frame, frame.size - 1)
        notifyApp(frame)
    }

    private fun checksum(bytes: ByteArray, length: Int): Byte {
        var sum = 0
        for (i in 0 until length) sum += bytes[i].toInt() and 0xFF
        return sum.toByte()
    }
}
