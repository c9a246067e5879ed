/*
 * Shows a centred dialog that lists eco sensors, lets the user pick one, and reconnects it over
 * Bluetooth while reacting to BleManager events through DeviceEventListener. onCreate binds the
 * views, and initViews fills the list and wires the action button to connectToSensor.
 * connectToSensor resolves a stored or new DeviceEntity, asks for nearby permissions, and only
 * then starts the BLE steps. The connecting and disconnectPending flags carry state between those
 * steps and the onCancelled, onStarted and onScanChanged callbacks, and closing through z() also
 * hands this popup to BleManager.enqueue.
 */
package ru.lanrivo.launcher.pop

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.EcoSensorEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.launcher.R.anim as Anim
import ru.lanrivo.launcher.R.drawable as Drawables
import ru.lanrivo.launcher.R.id as Ids
import ru.lanrivo.launcher.R.layout as Layout
import ru.lanrivo.launcher.R.string as Strings
import unnamed.ApiClient
import unnamed.AppState
import unnamed.BleManager
import unnamed.Callbacks
import kotlin.Function0 as ClearFunction
import unnamed.DeviceApi
import unnamed.DeviceEventListener
import unnamed.EcoSensorAdapter2
import unnamed.LocationHelper
import unnamed.Router
import unnamed.BluetoothHelper
import kotlin.text.takeLast as asciiToHex

class EcoHistoryDevicePop(
    var activity: FragmentActivity,
    var deviceList: List<EcoSensorEntity>,
    var listener: ClearFunction<Unit>
) : CenterPopupView(activity), DeviceEventListener {
    private val service: DeviceApi = ApiClient.getInstance().createService(DeviceApi::class.java)
    private var iconView: ImageView? = null
    private var contentText: TextView? = null
    private var actionButton: TextView? = null
    /**
     * Set by connectToSensor before permissions are requested, so disconnectDevice can pass it to
     * sendDevice.
     */
    private var device: DeviceEntity? = null
    /**
     * Only onCancelled sets this, and it is never cleared here, so from then on the close icon
     * does nothing.
     */
    private var connecting: Boolean = false
    private var permissionsManager: PermissionsManager? = null
    /**
     * Set when a link was already up; the next onScanChanged then runs disconnectDevice instead of
     * closing the dialog.
     */
    private var disconnectPending: Boolean = false

    /**
     * Locks the action button and blocks the close icon while it shows the connecting text.
     */
    override fun onCancelled() {
        connecting = true
        actionButton?.isEnabled = false
        actionButton?.text = context.resources.getText(Strings.elderly_sensor_connecting)
    }

    override fun onStarted() {
        // After a one-second delay it closes the popup, re-enables the button, finishes all
        // activities, routes to the path decoded from ROUTE_DATA, and then finishes the host
        // activity.
        lifecycleScope.launch {
            delay(1000)
            z()
            actionButton?.isEnabled = true
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            Router.getInstance().build(decodeString(ROUTE_DATA, 0, 12, 2688)).navigation()
            activity.finish()
        }
    }

    override fun onCreate() {
        super.onCreate()
        iconView = findViewById<ImageView>(Ids.iv_icon)
        contentText = findViewById<TextView>(Ids.tv_content)
        actionButton = findViewById<TextView>(Ids.tv_action)
        // Taps on the close icon are ignored once connecting is true.
        findViewById<ImageView?>(Ids.iv_close)?.setOnClickListener { view: View? -> if (!connecting) { z() } }
        initViews()
    }

    override fun getImplLayoutId(): Int {
        return Layout.launcher_dialog_eco_history_device
    }

    fun initViews() {
        // Created here because requestPermissionsAndConnect dereferences it with !!, so it must
        // not be called before onCreate has run.
        permissionsManager = PermissionsManager(activity)
        findViewById<View>(Ids.lay_no_data).visibility = GONE
        findViewById<View>(Ids.lay_data).visibility = VISIBLE

        actionButton?.text = context.resources.getText(Strings.bsmonitoring_eco_sensor_status_action_reconnect)
        findViewById<RecyclerView>(Ids.rcy_data_list).also { recyclerView ->
            iconView?.clearAnimation()
            // The adapter gets a mutable copy, so later changes to deviceList do not reach the
            // list on screen.
            val adapter = EcoSensorAdapter2(Layout.launcher_item_dialog_eco_history_device, deviceList.toMutableList())
            recyclerView.adapter = adapter
            // A tap only marks the row. The connection waits for the action button, which does
            // nothing while no item is selected.
            adapter.setOnItemClickListener { _, _, i: Int -> adapter.setSelectedPosition(i) }
            actionButton?.setOnClickListener { v: View? ->
                adapter.getSelectedItem()?.let { connectToSensor(it) }
            }
        }
    }

    fun connectToSensor(deviceInfo: EcoSensorEntity) {
        // asciiToHex is an import alias of takeLast, so "SN00AB12" becomes "AB12". A shorter code
        // is kept whole, and a null code stays null.
        val deviceCode = deviceInfo.connectionCode?.asciiToHex(4)
        val device = AppDatabase.getInstance().deviceDao().findByUserIdAndBlueToothNumAndSensorNum(AppState.getUserId(), deviceCode, deviceInfo.identifyCode)

        Callbacks.subscribe(device) { existing ->
            existing?.let {
                this.device = it
            } ?: run {
                this.device = createDevice(deviceInfo)
            }
            requestPermissionsAndConnect()
        }
    }

    /**
     * Copies the sensor fields into a new entity and applies the same last-four-characters rule to
     * blueToothNum that the lookup in connectToSensor uses.
     */
    fun createDevice(sensor: EcoSensorEntity): DeviceEntity {
        val entity = DeviceEntity()
        entity.userId = AppState.getUserId()
        entity.deviceName = sensor.connectionCode
        entity.blueToothNum = sensor.connectionCode?.asciiToHex(4)
        entity.transmitterId = sensor.transmitterId
        entity.sensorNum = sensor.identifyCode
        entity.sensorActiveTime = sensor.activeTime
        entity.deviceId = sensor.deviceId
        entity.algorithmVersion = sensor.algorithmVersion
        return entity
    }

    private fun startConnection() {
        actionButton?.isEnabled = false
        actionButton?.text = context.resources.getText(Strings.elderly_sensor_connecting)
        // Registers this popup with BleManager, which later calls back into the
        // DeviceEventListener methods.
        BleManager.Companion.singleton.sendCommand(this)
    }

    fun disconnectDevice() {
        disconnectPending = false
        BleManager.Companion.singleton.setSound(false)
        BleManager.Companion.singleton.sendDevice(device)
    }

    fun requestPermissionsAndConnect() {
        permissionsManager!!.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
            override fun onGranted() {
                startConnection()
                if (BluetoothHelper.isLocationRequired(activity)) {
                    LocationHelper.requestLocation(com.blankj.utilcode.util.Utils.getApp())
                }
                // With an existing link it calls release and leaves disconnectDevice to
                // onScanChanged; otherwise it runs disconnectDevice at once.
                if (BleManager.Companion.singleton.isConnected()) {
                    BleManager.Companion.singleton.release()
                    disconnectPending = true
                } else {
                    disconnectDevice()
                }
            }

            override fun onDenied() {
            }

            override fun onRationale() {
            }
        })
    }

    /**
     * Shows the loading icon spinning and turns the action button into a cancel that calls z().
     */
    fun showSearchingState() {
        actionButton?.text = context.resources.getText(Strings.common_cancel)
        contentText?.text = context.resources.getText(Strings.device_history_eco_device_dialog_history_searching)
        val animation = AnimationUtils.loadAnimation(context, Anim.forever_rote_anim)
        iconView?.setImageResource(Drawables.common_ic_pop_loading)
        iconView?.startAnimation(animation)
        actionButton?.setOnClickListener { view: View? -> z() }
    }

    /**
     * Stops the spinner, shows the error icon and makes the confirm button call z().
     */
    fun showNoDataState() {
        actionButton?.text = context.resources.getText(Strings.common_confirm)
        contentText?.text = context.resources.getText(Strings.device_history_eco_device_dialog_history_no_data)
        iconView?.clearAnimation()
        iconView?.setImageResource(Drawables.common_ic_pop_error)
        actionButton?.setOnClickListener { view: View? -> z() }
    }

    override fun onScanChanged(flag: Boolean) {
        // A pending disconnect takes priority, and in that case the dialog stays open.
        if (disconnectPending) {
            disconnectDevice()
            return
        }
        // Otherwise it waits one second, closes the popup and then notifies the caller through
        // listener.
        lifecycleScope.launch {
            delay(1000)
            z()
            listener.invoke()
        }
    }

    override fun z() {
        super.z()
        // The log tag comes from LOG_DATA indices 2 to 8 and the message from indices 0 and 1,
        // each with its own key.
        LogUtils.dTag(decodeString(LOG_DATA, 2, 9, 6241), decodeString(LOG_DATA, 0, 2, 878))
        BleManager.Companion.singleton.enqueue(this)
    }

    companion object {
        private val LOG_DATA = shortArrayOf(21021, -27005, 19431, 19347, -27681, 16742, 22199, 18264, 25334)
        private val ROUTE_DATA = shortArrayOf(2735, 2796, 2785, 2805, 2798, 2787, 2792, 2735, 2797, 2785, 2793, 2798)

        // Each stored value is XOR-masked with the key passed by the caller.
        private fun decodeString(data: ShortArray, start: Int, end: Int, key: Int): String {
            // The result has end minus start characters, for example 12 for ROUTE_DATA with 0 and
            // 12. The range must lie inside data, or indexing throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (data[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
