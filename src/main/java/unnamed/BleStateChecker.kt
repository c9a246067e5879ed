package unnamed

import android.bluetooth.BluetoothManager
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ToastUtils

/** Whether Bluetooth can be used now (adapter present and on); tells the user when it can't. */
class BleStateChecker private constructor() {
    companion object {
        private val instance = BleStateChecker()

        @JvmStatic
        fun getInstance(): BleStateChecker = instance
    }

    fun isAvailable(): Boolean {
        val manager = Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val adapter = manager?.adapter ?: return false
        return adapter.isEnabled
    }

    fun onUnavailable() {
        ToastUtils.showShort(Utils.getApp().getString(ru.lanrivo.ecoapp.R.string.start_ble_unavailable))
    }
}
