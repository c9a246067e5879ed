/*
 * Shows a bottom popup that lists rowing machines reported over BLE, lets the user pick one, and
 * hands that pick to the callback set through setResult. onCreate wires the close button, the
 * device list and the start button. setData and clearDevices must only be called after onCreate,
 * since they use the lateinit adapter. The devices list is shared with the adapter, so each change
 * to it is followed by adapter.x(). Tapping a row flags only that entry as connected and records
 * its BleDevice; the start button refuses to continue until one is chosen, and close and start
 * each log an analytics event.
 */
package ru.lanrivo.device.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.data.BleDevice
import com.lxj.xpopup.core.BottomPopupView
import ru.lanrivo.device.R
import unnamed.Analytics
import unnamed.mu as BaseAdapter2
import unnamed.BleConnectionManager
import unnamed.BleDeviceState
import unnamed.DateUtils2
import unnamed.RowingDeviceAdapter

class RowingMachineSearchPop(context: Context) : BottomPopupView(context) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: RowingDeviceAdapter
    /**
     * The same list instance is handed to the adapter in onCreate, so entries are added, cleared
     * and flagged here in place rather than replaced.
     */
    private var devices: MutableList<BleDeviceState> = ArrayList<BleDeviceState>()
    private var titleView: TextView? = null
    /**
     * Null until a row is tapped and reset by clearDevices; onBeginClick uses it to block starting
     * without a choice.
     */
    private var selectedDevice: BleDevice? = null
    /**
     * Defaults to a no-op so onBeginClick can call it even if setResult was never used.
     */
    private var resultCallback: ((BleDevice?) -> Unit) = { }

    /**
     * Each call appends one entry without checking for duplicates, so the same device passed twice
     * is listed twice; calling this before onCreate throws because adapter is not yet initialized.
     */
    fun setData(device: BleDevice) {
        titleView?.text = context.getString(R.string.common_connect_cgm_rowing_machine)
        val deviceState = BleDeviceState()
        deviceState.statusMessage = context.getString(R.string.common_rowing_machine)
        // New entries start unflagged; only onDeviceItemClick sets connected to true.
        deviceState.connected = false
        deviceState.bleDevice = device
        devices.add(deviceState)
        adapter.x()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.device_pop_rowing_machine
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener { v ->
            onCloseClick(v)
        }
        titleView = findViewById(R.id.tv_select_ble)
        recyclerView = findViewById(R.id.ry_device)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = RowingDeviceAdapter(
            R.layout.device_item_rowing_machine,
            devices
        )
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onDeviceItemClick(
                adapter,
                view,
                position
            )
        }
        val beginTv = findViewById<TextView>(R.id.tv_right_now_begin)
        beginTv.setOnClickListener { v ->
            onBeginClick(v)
        }
    }

    private fun onCloseClick(v: View) {
        z()
        trackEvent(decode(shortArrayOf(32533, -17525), 11878))
    }

    private fun onDeviceItemClick(adapter: BaseAdapter2<*, *>, view: View, i: Int) {
        selectedDevice = devices[i].bleDevice
        for ((index, device) in devices.withIndex()) {
            // Exclusive selection: tapping index 1 in a list of three leaves the flags as false,
            // true, false.
            device.connected = (index == i)
        }
        this.adapter.x()
    }

    private fun onBeginClick(v: View) {
        val selectedDevice = selectedDevice
        if (selectedDevice == null) {
            ToastUtils.showShort(context.getString(R.string.device_please_select_a_ble_rowing_machine))
            return
        }
        z()
        resultCallback(selectedDevice!!)
        trackEvent(decode(shortArrayOf(30337, 24377, 21322, 21889), 3146))
    }

    override fun R() {
        super.R()
        // After the base handling, a scan still in progress is stopped; the popup itself never
        // starts one.
        BleConnectionManager.stopScanIfScanning()
    }

    /**
     * Logs event 63 with three decoded keys paired by position with the current date text, the
     * tracker's token and eventName, so both arrays must keep the same order.
     */
    private fun trackEvent(eventName: String) {
        val tracker = Analytics.tracker
        tracker.logEvent(
            63,
            arrayOf(
                decode(
                    shortArrayOf(3042, 3059, 3059, 3022, 3052, 3047, 3046, 3055, 3036, 3061, 3042, 3057),
                    2947
                ),
                decode(
                    shortArrayOf(
                        5534, 5525, 5519, 5513, 5530, 5525, 5528, 5534,
                        5557, 5530, 5526, 5534, 5540, 5517, 5530, 5513
                    ),
                    5627
                ),
                decode(
                    shortArrayOf(752, 743, 742, 742, 765, 764, 732, 755, 767, 759, 717, 740, 755, 736),
                    658
                )
            ),
            arrayOf(DateUtils2.currentDateText(), tracker.getTrackingToken(), eventName)
        )
    }

    fun setResult(callback: (BleDevice?) -> Unit) {
        resultCallback = callback
    }

    /**
     * Empties the list, switches the title and drops the selection, so an earlier pick cannot be
     * submitted after the list is cleared.
     */
    fun clearDevices() {
        titleView?.text = context.getString(R.string.common_open_ble_rowing_machine)
        devices.clear()
        selectedDevice = null
        adapter.x()
    }

    companion object {
        // Strings are stored XOR-encoded, each with its own key
        private fun decode(data: ShortArray, key: Int): String {
            val chars = CharArray(data.size)
            for (i in data.indices) {
                // Each short is XORed with the key and its low 16 bits become one character, so
                // the result has exactly data.size characters.
                chars[i] = (data[i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
