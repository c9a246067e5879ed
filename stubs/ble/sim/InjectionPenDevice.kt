// Stand-in for an insulin pen (outside hardware) on the simulated BLE air. It speaks the pen's
// frame protocol that unnamed.InjectPenManager builds and parses: 55 AA, length (command, payload
// and checksum bytes), command, payload, checksum (low byte of the sum from the length byte on);
// answers carry the command with 0x80 set. It checks the PIN (command 14), reports its state
// (command 0: PIN support, serial, power, last dose in hundredths, residual in tenths, warning),
// and on command 1 gives its record header (latest record serial, number of records held) or,
// with a serial as payload, that record (serial, time in seconds, dose and residual in tenths,
// status). Numbers are big-endian. Frames with a wrong checksum are ignored, as a pen would.
// The label on its cap is the maker's prefix that the app's pen scan checks (kept in the scan's
// encoded table, so taken from its code at run time) followed by the pen's code, as the server's
// pen list (stubs/server/insulin-pens.txt) knows it.
package ble.sim

import java.nio.ByteBuffer

class InjectionPenDevice(mac: String, val pin: Int, val serial: Int, val code: String) : SimulatedPeripheral(mac, "InsulinPen") {

    /** The label on the pen's cap, as the app's pen scan reads it. */
    val label: String
        get() = appText("ru.lanrivo.scan.CommonScanActivity\$Companion", "decode", 33, 45, 1773) + code

    /** One injection the pen holds: its record serial, time (s), dose and residual (units). */
    class Injection(val sn: Int, val timeSeconds: Int, val dose: Float, val residual: Float, val status: Int = 0)

    val injections = ArrayList<Injection>()
    var power = 80
    var residual = 250f
    /** The command bytes of every frame the pen took (checksum correct). */
    val received = ArrayList<Int>()

    override fun onWrite(serviceUuid: String, characteristicUuid: String, bytes: ByteArray) {
        if (bytes.size < 5 || bytes[0] != 0x55.toByte() || bytes[1] != 0xAA.toByte() || bytes[2].toInt() != bytes.size - 3) return
        if (checksum(bytes) != bytes[bytes.size - 1]) return
        val cmd = bytes[3].toInt() and 0xFF
        val payload = bytes.copyOfRange(4, bytes.size - 1)
        received.add(cmd)
        when (cmd) {
            14 -> answer(cmd, byteArrayOf(if (payload.size == 4 && ByteBuffer.wrap(payload).int == pin) 1 else 0))
            0 -> {
                val dose = injections.maxByOrNull { it.sn }?.dose ?: 0f
                answer(cmd, ByteBuffer.allocate(14).putInt(1).putInt(serial).put(power.toByte())
                    .putShort(Math.round(dose * 100).toShort()).putShort(Math.round(residual * 10).toShort())
                    .put((if (residual < 20f) 1 else 0).toByte()).array())
            }
            1 -> if (payload.isEmpty()) {
                answer(cmd, ByteBuffer.allocate(6).putShort((injections.maxOfOrNull { it.sn } ?: 0).toShort())
                    .putInt(injections.size).array())
            } else if (payload.size == 4) {
                val i = injections.firstOrNull { it.sn == ByteBuffer.wrap(payload).int } ?: return
                answer(cmd, ByteBuffer.allocate(13).putInt(i.sn).putInt(i.timeSeconds)
                    .putShort(Math.round(i.dose * 10).toShort()).putShort(Math.round(i.residual * 10).toShort())
                    .put(i.status.toByte()).array())
            }
        }
    }

    private fun answer(cmd: Int, payload: ByteArray) {
        val frame = ByteArray(payload.size + 5)
        frame[0] = 0x55
        frame[1] = 0xAA.toByte()
        frame[2] = (payload.size + 2).toByte()
        frame[3] = (cmd or 0x80).toByte()
        System.arraycopy(payload, 0, frame, 4, payload.size)
        frame[frame.size - 1] = checksum(frame)
        notifyApp(frame)
    }

    private fun checksum(frame: ByteArray): Byte {
        var sum = 0
        for (i in 2 until frame.size - 1) sum += frame[i]
        return (sum and 0xFF).toByte()
    }
}
