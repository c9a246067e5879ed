/*
 * Runs the rowing-machine screen: after permissions are granted it scans for nearby BLE devices,
 * shows them in a search popup whose selection goes to ConnectDeviceHandler, and lets the user
 * stop the session. init must run first, because it creates the permissions manager, registers the
 * receiver that onDestroy unregisters, and builds searchPop, which requestPermissions and the
 * scanned-devices observer both use. Scan results reach the popup through the view model's
 * scannedDevices. Analytics events are logged on entry, on each log-button tap and after each
 * permission grant. Strings come from three XOR tables: the companion's, the receiver's and the
 * permission callback's.
 */
package ru.lanrivo.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.alibaba.android.arouter.facade.annotation.Route
import com.clj.fastble.data.BleDevice

import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.device.pop.RowingMachineSearchPop
import ru.lanrivo.device.viewmodel.RowingMachineViewModel

import unnamed.Analytics
import unnamed.BleConnectionManager
import unnamed.DateUtils2 as DateUtils
import unnamed.PopupBuilder as PopupDialog
import unnamed.ResultCodes
import unnamed.Router
import unnamed.RowingMachineBinding

@Route(path = "/device/rowing/machine")
class RowingMachineActivity : BaseActivity<RowingMachineBinding, RowingMachineViewModel>() {
    /**
     * Set in init and unregistered in onDestroy; reaching onDestroy without init would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var receiver: BroadcastReceiver
    lateinit var searchPop: RowingMachineSearchPop
    /**
     * Because it is nullable, requestPermissions does nothing until init has assigned it.
     */
    var permissionsManager: PermissionsManager? = null

    override fun getLayoutId(): Int = R.layout.device_activity_rowing_machine
    override fun getVariableId(): Int = ResultCodes.CODE_100

    override fun observeViewModel() {
        // Null emissions are dropped by returning from the lambda, and each non-null device is
        // passed to the popup.
        viewModel.scannedDevices.observe(this) {
            showDeviceFound(it ?: return@observe)
        }
    }

    override fun init() {
        super.init()
        Router.getInstance().inject(this)
        this.permissionsManager = PermissionsManager(this)
        // Any matching broadcast overwrites glucoseValue with a fixed decoded text; the intent's
        // contents are never read.
        receiver = object : BroadcastReceiver() {
            // This table belongs to the receiver object, and inside it decode resolves to the
            // object's own function, not the companion's.
            private val encoded = shortArrayOf(
                20790, 20794, 20795, 20769, 20784, 20781, 20769, 31444, 31443, 31433, 31448,
                31443, 31433, 28397, 28398, 28397,
            )

            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (encoded[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }

            override fun onReceive(context: Context, intent: Intent) {
                // Indices 13 to 16 give three characters from the receiver's sixteen-entry table.
                viewModel.glucoseValue.set(decode(13, 16, 28352))
            }
        }
        // This call sits in init, outside the receiver, so it reads the companion table: 157 - 118
        // gives 39 characters.
        val filter = IntentFilter(decode(118, 157, 27292))
        registerReceiver(receiver, filter)
        searchPop = RowingMachineSearchPop(this)
        // The handler ignores a null device or an empty MAC, and it connects only when that MAC is
        // not already connected.
        searchPop.setResult(ConnectDeviceHandler)
        // Permissions are requested right away, so after a grant the popup opens and scanning
        // starts without a tap.
        requestPermissions()
        binding.titleBar.setOnTitleBarClickListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }
        binding.logButton.setOnClickListener {
            // The campaign id is set before the request is repeated, so each tap reopens the popup
            // and restarts scanning once permissions are granted.
            Analytics.setCampaignId(decode(12, 19, 1038))
            requestPermissions()
            // Keys and values are parallel arrays matched by position: three decoded keys are
            // paired with the date, the referrer and a decoded constant.
            Analytics.logEvent(
                61, arrayOf(
                    decode(19, 31, 317),
                    decode(31, 47, 12193),
                    decode(47, 61, 7188),
                ), arrayOf(
                    DateUtils.currentDateText(),
                    Analytics.getReferrer(),
                    decode(77, 89, 3038),
                )
            )
        }
        binding.stopButton.setOnClickListener {
            // Only the confirm button runs stopSport; cancel has no listener and just closes the
            // dialog.
            PopupDialog.Builder(this)
                .asConfirm("", getString(R.string.common_is_stop_sport), getString(R.string.common_cancel), getString(R.string.common_confirm), { this.stopSport() }, null, false)
                .show()
        }
        // The entry event 60 pairs two decoded keys with the current date text and the referrer.
        Analytics.logEvent(
            60,
            arrayOf(decode(181, 193, 24996), decode(193, 209, 17697)),
            arrayOf(
                DateUtils.currentDateText(), Analytics.getReferrer(),
            )
        )
    }

    private fun stopSport() {
        // The connection task is stopped before the view model's startRecord is called.
        BleConnectionManager.stopConnectionTask()
        viewModel.startRecord()
    }

    override fun onDestroy() {
        // This pairs with the single registerReceiver call in init; the timer stops and the
        // receiver is removed before super.onDestroy.
        viewModel.stopTimer()
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun showDeviceFound(bleDevice: BleDevice) {
        // apply is only a scope here; setData receives the one device.
        searchPop.apply { setData(bleDevice) }
    }

    fun requestPermissions() {
        // Only onGranted is overridden, so nothing in this callback reacts to a refusal.
        permissionsManager?.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
            private val encoded = shortArrayOf(
                9267, 9253, 9249, 9266, 9251, 9256, 9232, 9263, 9264, 5705, 5720, 5720,
                5733, 5703, 5708, 5709, 5700, 5751, 5726, 5705, 5722, 6679, 6684, 6662, 6656, 6675, 6684, 6673,
                6679, 6716, 6675, 6687, 6679, 6701, 6660, 6675, 6656, 9024, 9026, 9043, 9062, 9047, 9047, 9066,
                9032, 9027, 9026, 9065, 9030, 9034, 9026, 8975, 8974,
            )

            private fun decode(start: Int, end: Int, key: Int): String {
                // This uses the same XOR decoding as the companion, over the callback's own table;
                // decode(9, 21, ...) yields 12 characters.
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (encoded[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }

            override fun onGranted() {
                // The popup is shown, its device list is cleared and any running connection task
                // is stopped before a new scan starts, so an earlier scan's results are not kept.
                PopupDialog.Builder(this@RowingMachineActivity).asCustom(searchPop).show()
                searchPop.clearDevices()
                BleConnectionManager.stopConnectionTask()
                BleConnectionManager.startScan()
                // Event 62 pairs two keys from this callback's table with the date and the current
                // campaign id.
                Analytics.logEvent(
                    62,
                    arrayOf(decode(9, 21, 5672), decode(21, 37, 6770)),
                    arrayOf(DateUtils.currentDateText(), Analytics.getCampaignId())
                )
            }
        })
    }

    companion object {
        private val encoded = shortArrayOf(
            1205, 1193, 1192, 1202, 1253, 1265, 5944, 5924, 5925, 5951, 5992, 6012, 22182, 25873,
            22044, -31177, -25477, 21867, 22509, 348, 333, 333, 368, 338, 345, 344, 337, 354, 331, 348, 335, 12228,
            12239, 12245, 12243, 12224, 12239, 12226, 12228, 12271, 12224, 12236, 12228, 12286, 12247, 12224, 12243,
            7286, 7265, 7264, 7264, 7291, 7290, 7258, 7285, 7289, 7281, 7243, 7266, 7285, 7270, 7733, 7735, 7718, 7699,
            7714, 7714, 7711, 7741, 7734, 7735, 7708, 7731, 7743, 7735, 7802, 7803, 28145, 24568, -31744, 26747, 22988,
            -30233, 27876, 17723, 24530, 24763, 28334, 26800, 11866, 11846, 11847, 11869, 11786, 11806, 7749, 7769,
            7768, 7746, 7701, 7681, 2818, 2846, 2847, 2821, 2898, 2886, 7446, 7424, 7428, 7447, 7430, 7437, 7477, 7434,
            7445, 1929, 1940, 27375, 27385, 27378, 27375, 27379, 27374, 27331, 27385, 27364, 27391, 27385, 27372, 27368,
            27381, 27379, 27378, 27331, 27389, 27378, 27384, 27331, 27381, 27378, 27370, 27389, 27376, 27381, 27384,
            27331, 27390, 27374, 27379, 27389, 27384, 27331, 27391, 27389, 27375, 27368, 27470, 27495, 27458, 27470,
            27458, 27460, 27462, 27500, 27473, 27493, 27458, 27466, 27471, 27478, 27473, 27462, 27505, 27462, 27456,
            27462, 27466, 27477, 27462, 27473, 25029, 25044, 25044, 25065, 25035, 25024, 25025, 25032, 25083, 25042,
            25029, 25046, 17732, 17743, 17749, 17747, 17728, 17743, 17730, 17732, 17775, 17728, 17740, 17732, 17790,
            17751, 17728, 17747, 32471, 32469, 32452, 32497, 32448, 32448, 32509, 32479, 32468, 32469, 32510, 32465,
            32477, 32469, 32408, 32409, -31761, -31802, -31773, -31761, -31773, -31771, -31769, -31795, -31760, -31804,
            -31773, -31765, -31762, -31753, -31760, -31769, -31792, -31769, -31775, -31769, -31765, -31756, -31769,
            -31760,
        )

        // Strings are stored XOR-encoded; each one is a slice of the table.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each entry is widened to Int, XORed with key, then narrowed to Char, so negative
            // table entries still map to 16-bit chars. Slices must lie within the table.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
