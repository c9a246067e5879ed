/*
 * Callback contract for a Cyvara device: connection, raw received bytes that may be null, and
 * coded errors.
 */
package unnamed

import com.cyvara.blelib.bean.CyvaraDevice

interface CyvaraDeviceListener : Callback {
    public fun onDeviceConnected(device: CyvaraDevice)

    public fun onDataReceived(array: ByteArray?)

    public fun onError2(exception: CodedException)
}
