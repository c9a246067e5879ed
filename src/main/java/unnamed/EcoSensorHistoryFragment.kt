/*
 * Shows the eco sensor list loaded by the view model. Tapping an item child finds or builds the
 * matching device, requests nearby permissions and hands the device to BleManager to connect. init
 * wires the adapter and click listener before calling fetchSensorList, and observeLiveData pushes
 * each emitted list into the adapter. The reconnecting flag links the permission callback to
 * onScanChanged: an existing connection is released first, and the new connection starts on the
 * next scan change. onStarted leaves for the home route, while a stopped scan with no pending
 * reconnect shows a failure popup that offers customer service.
 */
package unnamed

import java.util.ArrayList
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.EcoSensorEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.popup.CommonCenterPop
import ru.lanrivo.common.view.popup.DeviceActiveStatusPop
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel

class EcoSensorHistoryFragment : BaseMvvmFragment<EcoHistorySensorListBinding, EcoDeviceViewModel>(),
    DeviceEventListener {

    /**
     * Starts with an empty list; every list the view model emits replaces its data through
     * setList.
     */
    var adapter = EcoSensorAdapter(ru.lanrivo.device.R.layout.device_item_history_eco_sensor, ArrayList())

    /**
     * Written by queryDeviceForSensor just before requestPermissions runs, and read by
     * resetConnection when the connection is sent.
     */
    private var connectedDevice: DeviceEntity? = null

    /**
     * Created in initAdapter; requestPermissions dereferences it with !!, so any permission
     * request must come after init.
     */
    private var permissionsManager: PermissionsManager? = null

    private var reconnecting = false

    override fun init() {
        super.init()
        initAdapter()
        initItemClick()
        viewModel.fetchSensorList()
    }

    private fun initAdapter() {
        binding.recyclerView.setAdapter(adapter)
        permissionsManager = PermissionsManager(requireActivity())
        adapter.setEmptyView(ru.lanrivo.device.R.layout.common_no_data_view)
    }

    private fun initItemClick() {
        // The lambda's adapter parameter shadows the field, and the item at the tapped position is
        // cast to EcoSensorEntity.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            queryDeviceForSensor(adapter.getData()[position] as EcoSensorEntity)
        }
    }

    /**
     * 先在本地查找传感器对应的设备实体，找不到则通过 ViewModel 转换，之后申请权限
     */
    private fun queryDeviceForSensor(ecoSensorEntity: EcoSensorEntity) {
        // Only the last four characters of the connection code are used for the lookup; a shorter
        // code is used whole, and a null code stays null. For example, a code ending in "A1B2"
        // looks up "A1B2".
        val blueToothNum = ecoSensorEntity.connectionCode?.takeLast(4)
        val sensorNum = ecoSensorEntity.identifyCode
        AppDatabase.getInstance().deviceDao()
            .findByUserIdAndBlueToothNumAndSensorNum(AppState.getUserId(), blueToothNum, sensorNum)
            .observeResult { entity ->
                connectedDevice = if (entity == null) {
                    viewModel.toSensorDevice(ecoSensorEntity)
                } else {
                    entity
                }
                requestPermissions()
            }
    }

    private fun requestPermissions() {
        permissionsManager!!.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
            override fun onGranted() {
                // Location is requested with the application context, and only when
                // BluetoothHelper reports it is needed.
                if (BluetoothHelper.isLocationRequired(requireActivity())) {
                    LocationHelper.requestLocation(com.blankj.utilcode.util.Utils.getApp())
                }

                // With a live connection, the connection is released and the flag is set instead
                // of sending now. The send happens in onScanChanged once the release produces a
                // scan change, and until then a progress prompt with an empty message is shown.
                if (BleManager.getInstance().isConnected()) {
                    BleManager.getInstance().release()
                    reconnecting = true
                    showProgress("")
                } else {
                    resetConnection()
                }
            }

            // Denial and rationale do nothing, so no connection is attempted and no prompt
            // appears.
            override fun onDenied() {
            }

            override fun onRationale() {
            }
        })
    }

    private fun resetConnection() {
        // The flag is cleared before sending, so later scan-stop events are read as failures
        // rather than triggering another reset.
        reconnecting = false
        // Sound stays off while connecting; showConnectFailedDialog turns it back on.
        BleManager.getInstance().setSound(false)
        BleManager.getInstance().sendDevice(connectedDevice)
    }

    override fun onStarted() {
        dismissPrompt()
        navigateToHome()
    }

    override fun onScanChanged(isScanning: Boolean) {
        // True only right after a release; otherwise a stopped scan without onStarted means the
        // connection failed.
        if (reconnecting) {
            resetConnection()
        } else if (!isScanning) {
            dismissPrompt()
            showConnectFailedDialog()
        }
    }

    override fun onCancelled() {
        // Cancellation keeps a progress prompt up with the processing message instead of
        // dismissing it.
        showProgress(getString(ru.lanrivo.common.R.string.common_processing_please_wait))
    }

    private fun navigateToHome() {
        // Every activity is finished before routing, so the home route opens as the only screen,
        // and then the host activity is finished too.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
        Router
            .getInstance()
            .build(decode(6, 18, 5296))
            .navigation()
        requireActivity().finish()
    }

    private fun showConnectFailedDialog() {
        BleManager.getInstance().setSound(true)
        val builder = PopupBuilder.Builder(requireActivity())
        val confirmListener = CommonCenterPop.CenterConfirmListener {
            // Confirming opens the default service screen with the string decoded from ENCODED[0,
            // 6) and the customer service title.
            ServiceHelper.getInstance().openServiceDefault(
                requireActivity(),
                decode(0, 6, 4470),
                getString(ru.lanrivo.common.R.string.common_eco_customer_service)
            )
        }
        // Cancelling adds no action of its own.
        val cancelListener = OnCancelListener {
            // 取消操作
        }
        builder.asCustom(
            DeviceActiveStatusPop(
                requireActivity(),
                confirmListener,
                cancelListener,
                ru.lanrivo.common.R.drawable.ic_device_connect_fail,
                getString(ru.lanrivo.common.R.string.common_transmitter_connection_failed),
                getString(ru.lanrivo.common.R.string.common_transmitter_connect_failed_explain),
                getString(ru.lanrivo.common.R.string.common_still_cannot_connect_click_to_contact_customer_service),
            )
        ).show()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The fragment is the lifecycle owner, so list updates stop when it is destroyed.
        viewModel.sensorListData.observe(this) { list ->
            adapter.setList(list)
        }
    }

    override fun getLayoutId() = ru.lanrivo.device.R.layout.device_fragment_eco_history_sensor_list
    override fun getVariableId() = 0

    override fun onDestroy() {
        super.onDestroy()
        BleManager.getInstance().enqueue(this)
    }

    companion object {
        /**
         * Holds two encoded strings back to back. decode(0, 6, …) reads the first six entries, and
         * decode(6, 18, …) reads the remaining twelve, each with its own key.
         */
        private val ENCODED = intArrayOf(
            -25912, 18545, -24920, 29395, 18503, -25517, 5279, 5340, 5329, 5317, 5342, 5331,
            5336, 5279, 5341, 5329, 5337, 5342
        )

        /**
         * 用异或密钥还原 ENCODED 中 [start, end) 区间的字符串
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end - start, so start must not exceed end, and end must not
            // exceed ENCODED.size (18), or the array access fails. Each entry is XORed with the
            // key and taken as one UTF-16 char.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index] xor key).toChar()
            }
            return String(chars)
        }
    }

}
