/*
 * Lets the user either reconnect a replacement to the previously stored eco device or go and bind
 * a new one, and changes how leaving the screen behaves once either path has begun. init releases
 * the BLE manager, allows back navigation, wires the three click targets and asks the view model
 * to load the device. The observed deviceData then fills the subtitle. replaceStarted is the
 * shared flag: startReplace and goToBindNewDevice set it, and exitOrReplace reads it to choose
 * between a plain finish and clearing the whole activity stack before routing elsewhere.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.annotation.Route

import ru.lanrivo.common.ble.BaseCgmConnectActivity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel

import unnamed.BleManager
import unnamed.DeviceReplaceBinding
import unnamed.Router
import unnamed.StringConstants

@Route(path = "/device/eco/replace_device")
class ReplaceEcoDeviceActivity : BaseCgmConnectActivity<DeviceReplaceBinding, EcoDeviceViewModel>() {
    /**
     * Both actions set this flag and nothing here clears it, so once it is true every back press
     * takes the full reset path in exitOrReplace.
     */
    var replaceStarted = false

    override fun getLayoutId(): Int = R.layout.device_activity_replace_device

    override fun getVariableId(): Int = 0

    override fun onStarted() {
        super.onStarted()
        setBackAllowed(true)
    }

    override fun onScanChanged(started: Boolean) {
        super.onScanChanged(started)
        setBackAllowed(true)
    }

    /**
     * Cancellation is the only base callback that turns back navigation off; onStarted and
     * onScanChanged both turn it back on.
     */
    override fun onCancelled() {
        super.onCancelled()
        setBackAllowed(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.deviceData.observe(this) { device ->
            updateSensorTip(device)
        }
    }

    override fun init() {
        super.init()
        // The BLE manager is released before the device loads, so any existing session is dropped
        // when the screen opens.
        BleManager.getInstance().release()
        setBackAllowed(true)
        setListener()
        viewModel.loadDevice()
    }

    /**
     * System back uses the same logic as the title-bar button, so both routes honour
     * replaceStarted.
     */
    override fun onBackPressed() {
        exitOrReplace()
    }

    /**
     * A null device shows a fixed decoded text; otherwise the string resource is formatted with
     * the device name.
     */
    private fun updateSensorTip(device: DeviceEntity?) {
        if (device == null) {
            binding.tvSubtitle.text = decode(6, 17, 12178)
        } else {
            binding.tvSubtitle.text = getString(
                R.string.device_eco_device_replace_device_only_sensor_tip, device.deviceName,
            )
        }
    }

    fun setListener() {
        binding.titleBar.leftImageButton.setOnClickListener {
            exitOrReplace()
        }
        binding.layoutLeft.setOnClickListener {
            startReplace()
        }
        binding.layoutRight.setOnClickListener {
            goToBindNewDevice()
        }
    }

    fun exitOrReplace() {
        if (replaceStarted) {
            BleManager.getInstance().release()
            // Every activity is finished and the router then opens a decoded route, so the user
            // cannot step back into the replacement flow.
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            Router.getInstance().build(decode(85, 97, 6951)).navigation()
            finish()
        } else {
            finish()
        }
    }

    fun startReplace() {
        val deviceInfo = viewModel.deviceData.value

        // With no loaded device, nothing is flagged and the toast is the only effect, so a later
        // back press still just finishes.
        if (deviceInfo == null) {
            showToast(getString(R.string.common_not_find_recently_connected_transmitter))
            return
        }

        replaceStarted = true
        setBackAllowed(false)

        // The flag is set on the shared StringConstants object rather than on this activity, so it
        // outlives this screen.
        StringConstants.replacingDevice = true

        // Only these five fields are copied into a fresh entity, which goes to the base class's
        // queryAndConnect; the other fields keep their defaults.
        val deviceEntity = DeviceEntity().apply {
            deviceName = deviceInfo.deviceName
            blueToothNum = deviceInfo.blueToothNum
            transmitterId = deviceInfo.transmitterId
            transmitterBindTime = deviceInfo.transmitterBindTime
            userId = deviceInfo.userId
        }

        queryAndConnect(deviceEntity)
    }

    fun goToBindNewDevice() {
        // The flag is set before navigating, so returning here and pressing back resets the app
        // instead of just finishing.
        replaceStarted = true

        Router.getInstance().build(decode(97, 122, 593))
            .navigation()
    }

    companion object {
        private val encoded = shortArrayOf(
            2750, 2722, 2723, 2745, 2798, 2810, 11151, 11175, 11216, 12210, 11216, 11218, 11170,
            11183, 11219, 11182, 12220, 3726, 3724, 3741, 3770, 3741, 3739, 3712, 3719, 3726, 3777, 3771, 3783, 3738,
            3741, 3739, 3712, 3719, 3726, 3783, 3725, 3724, 3743, 3712, 3722, 11983, 3738, 3724, 3719, 3738, 3718, 3739,
            3766, 3741, 3712, 3737, 3781, 3712, 3741, 3783, 3725, 3724, 3743, 3712, 3722, 3724, 3751, 3720, 3716, 3724,
            3776, 565, 553, 552, 562, 613, 625, 3861, 3849, 3848, 3858, 3909, 3921, 1089, 1117, 1116, 1094, 1041, 1029,
            6920, 6987, 6982, 6994, 6985, 6980, 6991, 6920, 6986, 6982, 6990, 6985, 638, 573, 560, 548, 575, 562, 569,
            638, 564, 562, 574, 638, 562, 574, 575, 575, 564, 562, 549, 638, 566, 548, 568, 565, 564,
        )

        // Strings are stored XOR-encoded; each one is a slice of the table.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Builds a string of end - start chars by XORing each table entry in [start, end) with
            // key, so decode(6, 17, ...) yields 11 characters; if end is below start, CharArray
            // throws NegativeArraySizeException.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
