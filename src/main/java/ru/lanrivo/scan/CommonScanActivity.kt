/*
 * Runs a camera scanning screen whose behavior depends on scanType, which the router fills from
 * the launching Intent during init. onCreate builds a RemoteView with a centered square bounding
 * box and adds it to contentFrame, and each lifecycle override forwards to that view. When a code
 * is read, scanning pauses and the value is checked against the rule for the current scanType. A
 * match either passes the value on and closes the screen or navigates to another route, while a
 * mismatch shows a warning dialog whose confirm action resumes scanning.
 */
package ru.lanrivo.scan

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.hms.hmsscankit.RemoteView
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.scan.viewmodel.CommonScanViewModel
import unnamed.ActivityLauncher
import unnamed.AnalyticsTracker as Analytics
import unnamed.AppState
import unnamed.PopupBuilder
import unnamed.Router
import unnamed.ScanActivityCommonBinding

@Route(path = "/scan/common/scan")
class CommonScanActivity : BaseActivity<ScanActivityCommonBinding, CommonScanViewModel>() {
    /**
     * Assigned only in initScanView, which onCreate calls; the lifecycle overrides and the
     * dialog's resume action all read it, so none of them may run before that.
     */
    lateinit var scanView: RemoteView
    var screenWidth = 0
    var screenHeight = 0
    val scanSizeDp = 240
    /**
     * The default 1 holds until Router.inject in init replaces it with the Intent's int extra; 1
     * and 2 are the only values the screen branches on.
     */
    @JvmField
    @Autowired(name = "scan_type")
    var scanType: Int = 1

    var permissionsManager: PermissionsManager? = null
    override fun getLayoutId(): Int {
        return R.layout.scan_activity_common_scan
    }

    override fun getVariableId(): Int {
        return 0
    }

    /**
     * Router.inject has to come before the when on scanType below, or the title, tip and analytics
     * event would follow the default 1.
     */
    override fun init() {
        super.init()
        Router.getInstance().inject(this)
        permissionsManager = PermissionsManager(this)
        // Requests camera permission, passing the explanation title and content strings to
        // PermissionsManager.
        permissionsManager!!.requestPermissionsWithFlag(
            false,
            getString(R.string.common_camera_permission_explain_title),
            getString(R.string.common_camera_permission_explain_content4),
            PermissionCallback()
        )
        binding.titleBar.setOnTitleBarClickListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }
        // Decoded once and used as the first analytics key in both branches.
        val paramKey = decode(341, 353, 31724)
        // Type 1 sets the meter title and tip and logs event 51; type 2 sets the insulin-pen texts
        // and logs event 54; any other value leaves both texts unchanged and logs nothing.
        when (scanType) {
            1 -> {
                binding.titleBar.centerTextView.text = getString(R.string.common_connect_finger_bs_metra)
                binding.valueText.text = getString(R.string.common_scan_bs_meter_tip)
                Analytics.logEvent(
                    51,
                    arrayOf(paramKey), arrayOf(AppState.getPageName())
                )
            }

            2 -> {
                binding.titleBar.centerTextView.text = getString(R.string.common_bind_new_inject_pen)
                binding.valueText.text = getString(R.string.common_scan_the_qr_code_and_connect_the_insulin_pen)
                // Keys and values pair by index: paramKey goes with the current page name, the
                // second key with the last page name, and the third with another decoded constant.
                Analytics.logEvent(
                    54,
                    arrayOf(paramKey, decode(353, 369, 25244), decode(369, 384, 25131)),
                    arrayOf(AppState.getPageName(), Analytics.getLastPageName(), decode(384, 389, 16830))
                )
            }
        }
    }

    /**
     * Centers a square of scanSizeDp converted to pixels on the screen. For example, at 1080 by
     * 2340 pixels with density 3.0, scanSizePx is 720, and the box is left 180, right 900, top
     * 810, bottom 1530.
     */
    fun initScanView(savedInstanceState: Bundle?) {
        val displayMetrics = this.resources.displayMetrics
        val restrictiveScanningSpanDisplayMetrics = this.resources.displayMetrics
        screenWidth = restrictiveScanningSpanDisplayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        val scanSizePx = (scanSizeDp * displayMetrics.density).toInt()
        val rect = Rect()
        // When scanSizePx is odd, each half rounds down, so the box comes out one pixel smaller
        // than scanSizePx in each direction.
        rect.left = screenWidth / 2 - scanSizePx / 2
        rect.right = screenWidth / 2 + scanSizePx / 2
        rect.top = screenHeight / 2 - scanSizePx / 2
        rect.bottom = screenHeight / 2 + scanSizePx / 2
        scanView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setFormat(0).build()
        scanView.setOnLightVisibleCallback { visible ->
            binding.hintText.visibility = if (visible) View.VISIBLE else View.GONE
        }
        scanView.setOnResultCallback { result ->
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                val originalValue = result[0].getOriginalValue()
                // Scanning is paused before any branch runs. In this class only the warning
                // dialog's confirm action resumes it, so after a successful match it stays paused.
                scanView.pauseContinuouslyScan()
                when (scanType) {
                    // Type 1 accepts a value with the decoded prefix, passes it to
                    // ActivityLauncher.send under a decoded key and closes the screen; any other
                    // value gets the not-a-meter warning.
                    1 -> if (originalValue.startsWith(decode(138, 143, 5445))) {
                        ActivityLauncher.from(this@CommonScanActivity).send(
                            decode(143, 160, 5145), originalValue
                        )
                        finish()
                    } else {
                        showWarningDialog(getString(R.string.common_this_is_not_bgm_device))
                    }

                    2 -> {
                        // Type 2 needs exactly 34 characters and the decoded prefix. A match opens
                        // the decoded route with the value as a string extra and returns early, so
                        // only a wrong length or prefix reaches the warning below.
                        if (originalValue.length == 34) {
                            if (originalValue.startsWith(decode(33, 45, 1773))) {
                                Router
                                    .getInstance()
                                    .build(decode(45, 82, 5389))
                                    .withString(decode(82, 88, 10302), originalValue)
                                    .navigation()
                                return@setOnResultCallback
                            }
                        }
                        showWarningDialog(getString(R.string.common_unrecognized_connection_code_please_scan_the_code_again))
                    }
                }
            }
        }
        // Forwards creation, with the saved state, to the scan view, as the lifecycle overrides
        // below do for start, resume, pause, stop and destroy.
        scanView.onCreate(savedInstanceState)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val contentFrame = binding.contentFrame
        contentFrame.addView(scanView, layoutParams)
    }

    /**
     * Builds a confirm dialog with dismissal on back press and outside touch turned off; its
     * confirm action resumes the scanning that the result callback paused.
     */
    fun showWarningDialog(warn: String) {
        PopupBuilder.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                getString(R.string.common_warmTime),
                warn,
                "",
                getString(R.string.common_know),
                {
                    scanView.resumeContinuouslyScan()
                },
                null,
                true
            )
            .show()
    }

    class PermissionCallback : PermissionsManager.PermissionCallback {
        override fun onGranted() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initScanView runs right after super.onCreate, so scanView exists before onStart and
        // onResume forward to it.
        initScanView(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        scanView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scanView.onPause()
    }

    override fun onResume() {
        super.onResume()
        scanView.onResume()
    }

    override fun onStart() {
        super.onStart()
        scanView.onStart()
    }

    override fun onStop() {
        super.onStop()
        scanView.onStop()
    }

    companion object {
        // String constants are kept XOR-encoded and decoded on use.
        private val ENCODED_CHARS = shortArrayOf(
            3921, 3917, 3916, 3926, 3841, 3861, 6208, 6236, 6237, 6215, 6160, 6148, 7859, 7855,
            7854, 7860, 7907, 7927, 5354, 5373, 5365, 5367, 5356, 5373, 5326, 5361, 5373, 5359, 6035, 6020, 6025, 6032,
            6016, 1707, 1757, 1707, 1749, 1707, 1759, 1754, 1749, 1752, 1705, 1754, 1752, 5410, 5481, 5480, 5499, 5476,
            5486, 5480, 5410, 5487, 5476, 5475, 5481, 5410, 5475, 5480, 5498, 5410, 5476, 5475, 5479, 5480, 5486, 5497,
            5410, 5501, 5480, 5475, 5410, 5502, 5497, 5480, 5501, 5410, 5483, 5474, 5496, 5503, 10319, 10316, 10365,
            10321, 10330, 10331, 5831, 5829, 5844, 5875, 5844, 5842, 5833, 5838, 5831, 5768, 5874, 5774, 5843, 5844,
            5842, 5833, 5838, 5831, 5774, 5827, 5839, 5837, 5837, 5839, 13958, 5829, 5825, 5843, 5829, 5887, 5843, 5827,
            5825, 5838, 5887, 5844, 5832, 5829, 5887, 5827, 5839, 5828, 5829, 5887, 5825, 5831, 5825, 5833, 5838, 5769,
            5494, 5489, 5500, 5379, 5493, 5243, 5227, 5238, 5240, 5245, 5190, 5242, 5240, 5226, 5229, 5190, 5246, 5244,
            5229, 5190, 5226, 5239, 7659, 7657, 7672, 7647, 7672, 7678, 7653, 7650, 7659, 7588, 7646, 7586, 7679, 7672,
            7678, 7653, 7650, 7659, 7586, 7663, 7651, 7649, 7649, 7651, 7650, 7635, 7672, 7652, 7653, 7679, 7635, 7653,
            7679, 7635, 7650, 7651, 7672, 7635, 7662, 7659, 7649, 7635, 7656, 7657, 7674, 7653, 7663, 7657, 7589, 995,
            1023, 1022, 996, 947, 935, 1178, 1165, 1157, 1159, 1180, 1165, 1214, 1153, 1165, 1183, 17711, 17709, 17724,
            17691, 17724, 17722, 17697, 17702, 17711, 17760, 17690, 17766, 17723, 17724, 17722, 17697, 17702, 17711,
            17766, 17707, 17703, 17701, 17701, 17703, 25966, 17720, 17709, 17722, 17701, 17697, 17723, 17723, 17697,
            17703, 17702, 17687, 17709, 17712, 17720, 17700, 17705, 17697, 17702, 17687, 17724, 17697, 17724, 17700,
            17709, 17761, 31412, 31414, 31399, 31360, 31399, 31393, 31418, 31421, 31412, 31483, 31361, 31485, 31392,
            31399, 31393, 31418, 31421, 31412, 31485, 31408, 31420, 31422, 31422, 31420, 23285, 31422, 31418, 31392,
            31392, 31418, 31420, 31421, 31372, 31414, 31403, 31395, 31423, 31410, 31418, 31421, 31372, 31408, 31420,
            31421, 31399, 31414, 31421, 31399, 31463, 31482, 31141, 31143, 31158, 31107, 31154, 31154, 31119, 31149,
            31142, 31143, 31116, 31139, 31151, 31143, 31210, 31211, 31629, 31644, 31644, 31649, 31619, 31624, 31625,
            31616, 31667, 31642, 31629, 31646, 25337, 25330, 25320, 25326, 25341, 25330, 25343, 25337, 25298, 25341,
            25329, 25337, 25283, 25322, 25341, 25326, 25179, 25162, 25164, 25166, 25192, 25155, 25162, 25157, 25157,
            25166, 25159, 25204, 25181, 25162, 25177, 9173, 8817, 3890, 16202, 14783, 2136, 2159, 2163, 2166, 2174,
            2175, 2152, 2098, 2099, 2100, 2153, 2175, 2158, 2137, 2165, 2164, 2158, 2175, 2146, 2158, 2098, 2158, 2162,
            2163, 10300, 2171, 2164, 2100, 2139, 2134, 2134, 2117, 2121, 2137, 2139, 2132, 2117, 2126, 2115, 2122, 2143,
            2099, 2100, 2168, 2159, 2163, 2166, 2174, 2098, 2099, 6055, 6064, 6072, 6074, 6049, 6064, 6019, 6076, 6064,
            6050, -32310, -32291, -32299, -32297, -32308, -32291, -32274, -32303, -32291, -32305, -9765, -9780, -9788,
            -9786, -9763, -9780, -9729, -9792, -9780, -9762, -30136, -30113, -30121, -30123, -30130, -30113, -30100,
            -30125, -30113, -30131, -30904, -30881, -30889, -30891, -30898, -30881, -30868, -30893, -30881, -30899,
            -30971, -30958, -30950, -30952, -30973, -30958, -30943, -30946, -30958, -30976
        )

        /**
         * Returns end - start characters, each being ENCODED_CHARS[start + i] XOR key narrowed to
         * a Char. Each caller passes the range and key of one constant, and a range past the array
         * end throws.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED_CHARS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
