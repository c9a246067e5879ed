/*
 * Scans QR and DataMatrix codes, either live through a camera RemoteView or from one picked album
 * image, and routes the first result by `scanDeviceType`. Type 1 keeps the last 10 characters,
 * checks them against `tag`, posts them on the bus and closes the screen. Type 2 passes the last
 * 14 characters to `bindTransmitter`. Continuous scanning is paused whenever a result is handled
 * or an error dialog opens, and resumed from dialog callbacks, device events and lifecycle hooks.
 * Router fills the intent extras in `initIntentData`, and `decrypt` builds the analytics keys, log
 * tags and route strings.
 */
package ru.lanrivo.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.luck.picture.lib.PictureSelector

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.lanrivo.common.ble.BaseCgmConnectActivity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.scan.pop.ScanCodeErrorPop
import ru.lanrivo.scan.viewmodel.ScanViewModel

import unnamed.MediaPickerHelper
import unnamed.BitmapUtils
import unnamed.ColorUtils
import unnamed.ConfirmListener
import unnamed.DateUtils2
import unnamed.DensityUtil
import unnamed.NullEmptyUtils
import unnamed.Router
import unnamed.RxBusManager
import unnamed.ScanActivityCodeBinding
import unnamed.Analytics
import unnamed.BluetoothPayload
import com.lxj.xpopup.XPopup

/**
 * 扫码页面
 */
@Route(path = "/scan/main")
class ScanCodeActivity : BaseCgmConnectActivity<ScanActivityCodeBinding, ScanViewModel>() {

    /**
     * Pixel size of the display, filled in `onCreate` and used only to centre the scan box.
     */
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Container for the RemoteView, assigned in `onCreate` before the view is added to it.
     */
    private lateinit var rimLayout: FrameLayout

    /**
     * 是否来自绑定添加新设备，默认不是
     */
    @Autowired(name = "bind_new_device")
    @JvmField
    var bindNewDevice = false

    /**
     * Selects the result path in `handleScanResults`: 1 takes the transmitter path, 2 the
     * identification-code path, and any other value, including the default 0, only logs and
     * resumes scanning.
     */
    @Autowired(name = "scan_device_type")
    @JvmField
    var scanDeviceType = 0

    /**
     * Side of the square scan box in dp; `onCreate` multiplies it by the display density, so 240
     * at density 3.0 gives 720 px.
     */
    val scanBoxSize = 240
    /**
     * Created in `onCreate`; every pause and resume call in this class relies on it already being
     * assigned.
     */
    private lateinit var remoteView: RemoteView
    private lateinit var lightTipView: TextView
    /**
     * Created in `init` and reused by `onAlbumClick` for the album permission request.
     */
    private lateinit var permissionsManager2: PermissionsManager
    /**
     * Router injection writes `bindNewDevice` and `scanDeviceType` from the intent extras, so
     * those fields only hold caller values after this call.
     */
    override fun initIntentData() {
        Router.getInstance().inject(this)
    }

    companion object {
        /**
         * Each string is a contiguous slice of this table, XOR-ed with the key passed at the call
         * site; the index ranges in every `decrypt` call depend on this exact order.
         */
        private val encodedData =
            shortArrayOf(7960, 7940, 7941, 7967, 8008, 8028, 10672, 10668, 10669, 10679, 10720, 10740, 2483, 2429, 2401, 2400, 2426, 2349, 2361, 1772, 3063, 3051, 3050, 3056, 2983, 2995, 931, 946, 946, 911, 941, 934, 935, 942, 925, 948, 931, 944, 5298, 5305, 5283, 5285, 5302, 5305, 5300, 5298, 5273, 5302, 5306, 5298, 5256, 5281, 5302, 5285, 2168, 2158, 2166, 2128, 2169, 2158, 2173, 760, 751, 750, 750, 757, 756, 724, 763, 759, 767, 709, 748, 763, 744, 6281, 6283, 6298, 6319, 6302, 6302, 6307, 6273, 6282, 6283, 6304, 6287, 6275, 6283, 6342, 6343, -23714, 32168, -23789, 20328, 21708, 11371, 11383, 11382, 11372, 11323, 11311, 5418, 5430, 5431, 5421, 5498, 5486, 1715, 1698, 1698, 1695, 1725, 1718, 1719, 1726, 1677, 1700, 1715, 1696, 6645, 6654, 6628, 6626, 6641, 6654, 6643, 6645, 6622, 6641, 6653, 6645, 6607, 6630, 6641, 6626, 11684, 11698, 11690, 11660, 11685, 11698, 11681, 5729, 5750, 5751, 5751, 5740, 5741, 5709, 5730, 5742, 5734, 5724, 5749, 5730, 5745, 4463, 4461, 4476, 4425, 4472, 4472, 4421, 4455, 4460, 4461, 4422, 4457, 4453, 4461, 4384, 4385, -29074, 20632, -29149, 25176, 31228, 11036, 11008, 11009, 11035, 11084, 11096, 6678, 6659, 6676, 6667, 6671, 6677, 6677, 6671, 6665, 6664, 6677, 6699, 6663, 6664, 6663, 6657, 6659, 6676, 2082, 2080, 2097, 2070, 2097, 2103, 2092, 2091, 2082, 2157, 2071, 2155, 2102, 2097, 2103, 2092, 2091, 2082, 2155, 2086, 2090, 2088, 2088, 2090, 10339, 2101, 2080, 2103, 2088, 2092, 2102, 2102, 2092, 2090, 2091, 2074, 2080, 2109, 2101, 2089, 2084, 2092, 2091, 2074, 2097, 2092, 2097, 2089, 2080, 2156, 565, 567, 550, 513, 550, 544, 571, 572, 565, 634, 600, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 8820, 573, 572, 550, 567, 572, 550, 609, 600, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 626, 635, 5198, 5215, 5215, 5218, 5184, 5195, 5194, 5187, 5232, 5209, 5198, 5213, 5650, 5657, 5635, 5637, 5654, 5657, 5652, 5650, 5689, 5654, 5658, 5650, 5672, 5633, 5654, 5637, 6552, 6542, 6550, 6576, 6553, 6542, 6557, 2178, 2176, 2193, 2212, 2197, 2197, 2216, 2186, 2177, 2176, 2219, 2180, 2184, 2176, 2253, 2252, 28680, 16404, 16858, 25955, 22830, 22532, 11659, 11676, 11677, 11677, 11654, 11655, 11687, 11656, 11652, 11660, 11702, 11679, 11656, 11675, 11850, 11862, 11863, 11853, 11802, 11790, 3726, 3767, 3733, 3759, 3722, 3716, 3723, 3735, 3767, 3722, 3731, 2381, 2385, 2384, 2378, 2333, 2313, 30888, 30988, 27665, 16787, 21705, 21583, 25655, 25282, 1472, 1489, 1489, 1516, 1486, 1477, 1476, 1485, 1534, 1495, 1472, 1491, 6548, 6559, 6533, 6531, 6544, 6559, 6546, 6548, 6591, 6544, 6556, 6548, 6574, 6535, 6544, 6531, 3306, 3324, 3300, 3266, 3307, 3324, 3311, 11649, 11670, 11671, 11671, 11660, 11661, 11693, 11650, 11662, 11654, 11708, 11669, 11650, 11665, 5915, 5913, 5896, 5949, 5900, 5900, 5937, 5907, 5912, 5913, 5938, 5917, 5905, 5913, 5972, 5973, 30021, 17866, 30014, 29850, 5908, 5896, 5897, 5907, 5956, 5968, 7792, 7727, 7738, 7725, 7724, 7728, 7729, 7742, 7731, 7792, 7740, 7738, 7729, 7723, 7738, 7725, 7792, 7727, 7725, 7728, 7737, 7734, 7731, 7738, 7792, 7738, 7739, 7734, 7723, 2186, 2205, 2197, 2199, 2188, 2205, 2222, 2193, 2205, 2191, 7266, 7294, 7295, 7269, 7218, 7206, 11193, 11182, 11174, 11172, 11199, 11182, 11165, 11170, 11182, 11196, 7034, 7014, 7015, 7037, 6954, 6974, 11070, 11049, 11041, 11043, 11064, 11049, 11034, 11045, 11049, 11067, 5674, 5693, 5685, 5687, 5676, 5693, 5646, 5681, 5693, 5679, 4488, 4511, 4503, 4501, 4494, 4511, 4524, 4499, 4511, 4493, 29937, 28315, 26697, 28934, 6271, 6248, 6240, 6242, 6265, 6248, 6235, 6244, 6248, 6266, 19326, 24668, 26226, 29687, 1280, 1296, 1298, 1309, 1319, 1290, 1283, 1302, 1353, 1363, 5631, 5608, 5605, 5628, 5612, 1128, 1130, 1147, 1116, 1147, 1149, 1126, 1121, 1128, 1063, 1117, 1057, 1148, 1147, 1149, 1126, 1121, 1128, 1057, 1132, 1120, 1122, 1122, 1120, 9257, 1120, 1131, 1130, 1104, 1126, 1121, 1145, 1134, 1123, 1126, 1131, 1104, 1151, 1123, 1130, 1134, 1148, 1130, 1104, 1132, 1127, 1130, 1132, 1124, 1062, 5037, 5041, 5040, 5034, 5113, 5048, 5034, 5113, 5043, 5048, 5039, 5048, 5111, 5045, 5048, 5047, 5054, 5111, 5002, 5037, 5035, 5040, 5047, 5054, 5104, 5111, 5034, 5036, 5051, 5034, 5037, 5035, 5040, 5047, 5054, 5105, 5034, 5037, 5048, 5035, 5037, 5008, 5047, 5053, 5052, 5025, 5104, 7508, 7496, 7497, 7507, 7424, 7489, 7507, 7424, 7498, 7489, 7510, 7489, 7438, 7500, 7489, 7502, 7495, 7438, 7539, 7508, 7506, 7497, 7502, 7495, 15622, 7497, 7502, 7495, 7432, 7507, 7508, 7489, 7506, 7508, 7529, 7502, 7492, 7493, 7512, 7436, 7424, 7493, 7502, 7492, 7529, 7502, 7492, 7493, 7512, 7433, 3432, 3371, 3366, 3378, 3369, 3364, 3375, 3432, 3371, 3374, 3369, 3372, 3432, 3364, 3368, 3363, 3362, 3432, 3374, 3369, 3383, 3378, 3379, 6426, 6417, 6422, 6428, 6439, 6422, 6429, 6415, 6439, 6428, 6429, 6414, 6417, 6427, 6429, 16810, 16859, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16822, 16820, 16805, 16770, 16805, 16803, 16824, 16831, 16822, 16889, 25079, 16830, 16823, 16782, 16805, 16803, 16816, 16831, 16802, 16828, 16824, 16805, 16805, 16820, 16803, 16888, 16859, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16881, 16812, 31903, 31982, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31875, 31873, 31888, 31927, 31888, 31894, 31885, 31882, 31875, 31948, 23746, 31892, 31883, 31882, 31873, 31882, 31888, 31931, 31892, 31877, 31879, 31887, 31877, 31875, 31873, 31949, 31982, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31940, 31897, 26145, 26147, 26162, 26133, 26162, 26164, 26159, 26152, 26145, 26222, 26132, 26216, 26165, 26162, 26164, 26159, 26152, 26145, 26216, 26149, 26153, 26155, 26155, 26153, 18016, 26166, 26147, 26164, 26155, 26159, 26165, 26165, 26159, 26153, 26152, 26137, 26147, 26174, 26166, 26154, 26151, 26159, 26152, 26137, 26162, 26159, 26162, 26154, 26147, 26223, 18061, 18063, 18078, 18105, 18078, 18072, 18051, 18052, 18061, 18114, 18104, 18116, 18073, 18078, 18072, 18051, 18052, 18061, 18116, 18057, 18053, 18055, 18055, 18053, 26316, 18055, 18051, 18073, 18073, 18051, 18053, 18052, 18101, 18063, 18066, 18074, 18054, 18059, 18051, 18052, 18101, 18057, 18053, 18052, 18078, 18063, 18052, 18078, 18142, 18115, -1095, -13403, -13717, -4398, -11617, -11339, -22699, -22697, -22714, -22687, -22714, -22720, -22693, -22692, -22699, -22758, -22688, -22756, -22719, -22714, -22720, -22693, -22692, -22699, -22756, -22703, -22691, -22689, -22689, -22691, -22692, -22675, -22714, -22694, -22693, -22719, -22675, -22693, -22719, -22675, -22692, -22691, -22714, -22675, -22703, -22699, -22689, -22675, -22717, -22720, -22675, -22703, -22691, -22698, -22697, -22757, -30236, -30219, -30219, -30264, -30230, -30239, -30240, -30231, -30246, -30221, -30236, -30217, -28531, -28538, -28516, -28518, -28535, -28538, -28533, -28531, -28506, -28535, -28539, -28531, -28489, -28514, -28535, -28518, -29611, -29629, -29605, -29571, -29612, -29629, -29616, -23114, -23135, -23136, -23136, -23109, -23110, -23142, -23115, -23111, -23119, -23157, -23134, -23115, -23130, -26829, -26831, -26848, -26859, -26844, -26844, -26855, -26821, -26832, -26831, -26854, -26827, -26823, -26831, -26756, -26755, 30989, 31007, 30992, 30989, 31059, 30989, 31003, 30988, 30999, 31000, 31059, 30995, 31003, 31002, 30999, 30987, 30995, 27358, 27345, 27350, 27356, 27374, 27345, 27357, 27343, 27386, 27329, 27377, 27356, 27280, 27370, 27286, 27345, 27356, 27286, 27338, 27345, 27349, 27281, 29839, 29824, 29831, 29837, 29887, 29824, 29836, 29854, 29867, 29840, 29856, 29837, 29889, 29883, 29895, 29824, 29837, 29895, 29853, 29855, 29878, 29829, 29824, 29838, 29825, 29853, 29878, 29853, 29824, 29849, 29888, 21288, 21279, 21251, 21254, 21262, 21263, 21272, 21314, 21315, 21316, 21273, 21263, 21278, 21289, 21253, 21252, 21278, 21263, 21266, 21278, 21314, 21278, 21250, 21251, 29516, 21287, 21291, 21310, 21304, 21283, 21298, 21301, 21305, 21289, 21291, 21284, 21301, 21310, 21299, 21306, 21295, 21315, 21316, 21256, 21279, 21251, 21254, 21262, 21314, 21315, 27752, 27775, 27767, 27765, 27758, 27775, 27724, 27763, 27775, 27757, 26312, 26332, 26319, 26307, 26315, 26338, 26319, 26327, 26305, 26331, 26330, -20045, -20060, -20052, -20050, -20043, -20060, -20073, -20056, -20060, -20042, -4604, -4589, -4581, -4583, -4606, -4589, -4576, -4577, -4589, -4607, -29806, -29819, -29811, -29809, -29804, -29819, -29770, -29815, -29819, -29801, -26376, -26385, -26393, -26395, -26370, -26385, -26404, -26397, -26385, -26371, -30110, -30091, -30083, -30081, -30108, -30091, -30138, -30087, -30091, -30105, 25324, 19810, 20101, 19022, 21859, -22871, -26970, -30681, 20040, 25759, 29365, -32385, 20823, 24846, 46, 57, 49, 51, 40, 57, 10, 53, 57, 43, 3265, 3286, 3294, 3292, 3271, 3286, 3301, 3290, 3286, 3268)

        /**
         * Builds a char array of length `endExclusive - startInclusive` and fills it from the
         * matching slice; a range past the table or a start after the end throws instead of
         * returning.
         */
        private fun decrypt(startInclusive: Int, endExclusive: Int, key: Int): String {
            val decryptedChars: CharArray = CharArray(endExclusive - startInclusive)
            for (i in 0 until endExclusive - startInclusive) {
                // `toInt` sign-extends the short, the XOR applies the key, and `toChar` keeps the
                // low 16 bits, so negative entries and keys still map to chars: 5 xor 3 = 6 gives
                // char code 6.
                decryptedChars[i] = ((encodedData[startInclusive + i]).toInt() xor key).toChar()
            }
            return String(decryptedChars)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_activity_code
    }

    override fun getVariableId(): Int {
        return 0
    }

    /**
     * Sets the hint and asks for camera permission; the empty listener means grant or denial
     * triggers nothing here.
     */
    override fun init() {
        super.init()
        // Only type 1 gets the transmitter-back hint; every other value shows the patch-package
        // hint.
        val hintText = if (scanDeviceType == 1) {
            getString(R.string.align_qr_code_on_back_of_transmitter)
        } else {
            getString(R.string.align_identifier_on_adhesive_patch_component_package)
        }
        binding.hintText.text = hintText
        permissionsManager2 = PermissionsManager(this)
        permissionsManager2.requestPermissionsWithFlag(
            false,
            getString(R.string.common_camera_permission_explain_title),
            getString(R.string.common_camera_permission_explain_content4),
            EmptyPermissionListener(),
        )
    }


    /**
     * Handle the callback method for photo selection results.
     *
     * @param requestCode Request code.
     * @param resultCode  Result code.
     * @param data        Intent data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188: request code of the album picker
        if (requestCode == 188 && resultCode == RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // An empty selection returns without an error dialog or an analytics event.
            if (NullEmptyUtils.isEmpty(selectList)) {
                return
            }
            // Only the first selected image is decoded.
            val selectedImagePath = selectList[0].g()
            // Customize the HmsScanAnalyzerOptions object and set the barcode identification types: QRCode and DataMatrix.
            val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(
                HmsScanBase.QRCODE_SCAN_TYPE,
                HmsScanBase.DATAMATRIX_SCAN_TYPE
            ).setPhotoMode(true).create()
            // Photo mode decodes a still bitmap rather than camera frames; a null or empty array
            // counts as failure.
            val result: Array<HmsScan>? =
                ScanUtil.decodeWithBitmap(this, BitmapUtils.getBitmap(selectedImagePath), options)
            var errorFlag = true
            // Process the return value of decodeWithBitmap.
            if (result != null && result.isNotEmpty()) {
                errorFlag = false
            }
            // The same label is used for the build number and as both event values below.
            val scanSource = decrypt(988, 994, -25451)
            // On success the build number is set before `handleScanResults` runs.
            if (!errorFlag) {
                Analytics.setBuildNumber(scanSource)
                handleScanResults(result)
            } else {
                showErrorDialog(getString(R.string.common_this_is_not_cgm_qr_code))
            }

            // Event 40 is logged whether decoding succeeded or not; the four keys pair with the
            // four values by position.
            Analytics.logEvent(40,
                arrayOf(decrypt(1044, 1056, -30331), decrypt(1056, 1072, -28440), decrypt(1072, 1079, -29662), decrypt(1079, 1093, -23084)),
                arrayOf(DateUtils2.getDeviceId(), Analytics.getAppKey(), scanSource, scanSource)
            )
        }
    }


    /**
     * Any device event closes the scanner once the base class has handled it.
     */
    override fun onDeviceEvent(event: Int, entity: DeviceEntity?) {
        super.onDeviceEvent(event, entity)
        finish()
    }

    /**
     * `successFlag` opens the bind dialog, a non-empty `resultText` goes to `bindSensorCode`, and
     * `errorMessage` opens the error dialog, which pauses scanning.
     */
    override fun observeViewModel() {
        viewModel.successFlag.observe(this) {
            showBindConfirmDialog()
        }
        viewModel.resultText.observe(this) {
            if (NullEmptyUtils.isNotEmpty(it)) {
                bindSensorCode(it)
            }
        }
        viewModel.errorMessage.observe(this) {
            showErrorDialog(it)
        }
    }

    /**
     * 处理扫描返回结果
     */

    fun handleScanResults(result: Array<HmsScan>?) {
        // A null or empty array, or an empty first value, returns before the pause, so the camera
        // keeps scanning.
        if (result.isNullOrEmpty() || result[0].originalValue.isNullOrEmpty()) {
            return
        }
        val scanResult = result[0]
        val originalValue = scanResult.originalValue
        LogUtils.d(decrypt(570, 574, 5786), originalValue)
        // Pausing here stops later frames from being handled again while this one is processed;
        // each branch either closes the screen or depends on a dialog, or its own resume, to
        // restart scanning.
        remoteView.pauseContinuouslyScan()
        originalValue?.let {
            val length = it.length
            when (scanDeviceType) {
                1 -> handleBarcodeValue(it)
                2 -> handleIdentificationCode(it, length)
                else -> {
                    LogUtils.d(decrypt(584, 598, 1395) + scanDeviceType)
                    // An unknown type is logged and scanning resumes at once.
                    remoteView.resumeContinuouslyScan()
                }
            }
        }
    }

    /**
     *  identification code
     */
    fun handleIdentificationCode(originalValue: String, length: Int) {
        // Codes shorter than 14 characters are rejected with a dialog; that dialog resumes
        // scanning when acknowledged.
        if (length < 14) {
            showErrorDialog(getString(R.string.common_identification_code_invalid_please_check))
        } else {
            // Keeps the last 14 characters: a 20-character value gives `endIndex` 6, and
            // `substring(6)` returns 14 characters; exactly 14 characters keeps the whole value.
            val endIndex = length - 14
            val infoValue = originalValue.substring(endIndex)
            bindTransmitter(infoValue)
        }
    }

    /**
     *  handle Transmitter
     */
    fun handleBarcodeValue(barcodeValue: String?) {
        // `handleScanResults` always passes a non-null value, so this branch is reached only by
        // other callers.
        if (barcodeValue == null) {
            showErrorPopup()
            return
        }
        // Trims whitespace, then keeps the last 10 characters: a 13-character value keeps indices
        // 3 until 13.
        var transmitNo = barcodeValue.trim()
        if (transmitNo.length > 10) {
            transmitNo = transmitNo.substring(transmitNo.length - 10, transmitNo.length)
        }
        // Values shorter than 10 characters after trimming fail, as do values not starting with
        // `tag`; the comparison is case-sensitive.
        if (transmitNo.length != 10 || !transmitNo.startsWith(tag, false)) {
            showErrorPopup()
            return
        }
        // Posts the number with code 1 and closes the screen, so scanning is not resumed on
        // success.
        RxBusManager.getInstance().post(BluetoothPayload(1, transmitNo))
        finish()

    }


    /**
     * No-op callback, used only for the camera permission request in `init`.
     */
    class EmptyPermissionListener : PermissionsManager.PermissionCallback {
        override fun onRationale() {}
        override fun onGranted() {}
        override fun onDenied() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rightCustomView = binding.titleBar.rightCustomView
        val titleCenter = binding.titleBar.centerTextView
        val tvManual = rightCustomView.findViewById<TextView>(R.id.tv_text)
        tvManual.text = getString(R.string.common_input_connect_code)
        // With large fonts the manual-entry view is shown with bigger text and a transparent
        // background; otherwise it is hidden, restyled with padding and a primary-colour
        // background, and its visibility is set to GONE twice.
        if (DateUtils2.isLargeFont()) {
            rightCustomView.visibility = View.VISIBLE
            titleCenter.textSize = 24f
            tvManual.textSize = 16f
            tvManual.setTextColor(ColorUtils.getColor(this, R.color.black))
            tvManual.background =
                ColorUtils.getDrawable(this, R.drawable.bg_radius22_transparent_solid)
            val typeface = Typeface.create(decrypt(1109, 1126, 31102), Typeface.NORMAL)
            titleCenter.typeface = typeface
            tvManual.typeface = typeface
        } else {
            rightCustomView.visibility = View.GONE
            titleCenter.textSize = 17f
            tvManual.textSize = 14f
            tvManual.setTextColor(ColorUtils.getColor(this, R.color.white))
            tvManual.setPadding(
                DensityUtil.dpToPx(12f),
                DensityUtil.dpToPx(3f),
                DensityUtil.dpToPx(12f),
                DensityUtil.dpToPx(3f)
            )
            tvManual.background =
                ColorUtils.getDrawable(this, R.drawable.bg_radius12_primary_color_solid)
            rightCustomView.visibility = View.GONE
        }
        // The right view and the subtitle both lead to manual entry, while the title text opens
        // the album picker.
        rightCustomView.setOnClickListener(this::onRightActionClick)
        binding.titleBar.setOnTitleBarClickListener { view, position, data ->
            onTitleBarAction(view, position, data)
        }
        binding.subtitleText.setOnClickListener(this::onSecondaryClick)
        binding.titleText.setOnClickListener(this::onAlbumClick)

        // Looked up before the RemoteView is built, because the light callback and `addView` below
        // use them.
        rimLayout = findViewById(R.id.rim)
        lightTipView = findViewById(R.id.tv_light_tip)

        //获取屏幕密度
        val dm = resources.displayMetrics
        val density = dm.density
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        // Centres a square box on the screen: at 1080x2340 px and density 3.0, the 720 px frame
        // gives left 180, right 900, top 810, bottom 1530. Odd frame sizes lose a pixel, because
        // both halves round down.
        val scanFrameSize = (scanBoxSize * density).toInt()
        val rect = Rect()
        rect.left = screenWidth / 2 - scanFrameSize / 2
        rect.right = screenWidth / 2 + scanFrameSize / 2
        rect.top = screenHeight / 2 - scanFrameSize / 2
        rect.bottom = screenHeight / 2 + scanFrameSize / 2

        //Initialize the RemoteView instance and set the callback method.
        remoteView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(rect)
            .setFormat(
                HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE
            )
            .build()
        // Set the callback for the light tip.
        remoteView.setOnLightVisibleCallback { visible: Boolean ->
            setLightTipVisible(visible)
        }
        // Set the callback for scanning result.
        remoteView.setOnResultCallback { result: Array<HmsScan>? ->
            val scanSource = decrypt(396, 404, 6851)
            // The build number is set before handling, and event 40 is logged even when the
            // callback's result is null or empty and handling returns silently.
            Analytics.setBuildNumber(scanSource)
            handleScanResults(result)
            Analytics.logEvent(40,
                arrayOf(decrypt(404, 416, 1441), decrypt(416, 432, 6641), decrypt(432, 439, 3229), decrypt(439, 453, 11747)),
                arrayOf(DateUtils2.getDeviceId(), Analytics.getAppKey(), scanSource, decrypt(469, 473, 5973))
            )
        }
        //Load the customized view to the activity.
        remoteView.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // The view has already received `onCreate` with the saved state; it is added to fill the
        // rim container.
        rimLayout.addView(remoteView, params)
        // Runs after the content is built so the camera preview shows under a transparent status
        // bar.
        setStatusBarTransparent(this)
    }

    /**
     * `navigateToNextPage` finishes the activity, but the event below is still logged, because
     * `finish` does not stop this method.
     */
    private fun onRightActionClick(view: View?) {
        navigateToNextPage()
        Analytics.logEvent(40,
            arrayOf(decrypt(26, 38, 962), decrypt(38, 54, 5335), decrypt(54, 61, 2063), decrypt(61, 75, 666)),
            arrayOf(DateUtils2.getDeviceId(), Analytics.getAppKey(), decrypt(91, 96, 11469), decrypt(91, 96, 11469))
        )
    }

    /**
     * Only title-bar position 2 is handled, by closing the screen; other positions are ignored.
     */
    private fun onTitleBarAction(view: View, position: Int, data: String?) {
        if (position == 2) {
            finish()
        }
    }

    /**
     * Same navigation as the right action, logged with different event values.
     */
    private fun onSecondaryClick(view: View?) {
        navigateToNextPage()
        Analytics.logEvent(40,
            arrayOf(decrypt(108, 120, 1746), decrypt(120, 136, 6544), decrypt(136, 143, 11731), decrypt(143, 157, 5635)),
            arrayOf(DateUtils2.getDeviceId(), Analytics.getAppKey(), decrypt(173, 178, 509), decrypt(173, 178, 509))
        )
    }

    /**
     * Shows or hides the light tip.
     *
     * @param visible Whether to set visible
     */
    private fun setLightTipVisible(visible: Boolean) {
        lightTipView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This hook and the four below call super and then forward the same callback to the
     * RemoteView, which depends on them to manage the camera.
     */
    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        remoteView.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    /**
     * The album opens only when permission is granted, but both events are logged straight away
     * whatever the outcome; `onActivityResult` acts only on request code 188.
     */
    private fun onAlbumClick(view: View?) {
        permissionsManager2.requestPermissionsWithFlag(
            true,
            getString(R.string.common_album_permission_explain_title),
            getString(R.string.common_album_permission_explain_content3),
            object : PermissionsManager.PermissionCallback {
                override fun onRationale() {}
                override fun onGranted() {
                    MediaPickerHelper.openAlbum(this@ScanCodeActivity, null, false, 1, 1)
                }
                override fun onDenied() {
                }
            }
        )
        // The three keys are shared by event 39 and the first three keys of event 40, matched with
        // values by position.
        val clickKeys = arrayOf(decrypt(302, 314, 5167), decrypt(314, 330, 5751), decrypt(330, 337, 6639))
        val clickValue = decrypt(353, 359, 5924)
        Analytics.logEvent(39,
            clickKeys,
            arrayOf(DateUtils2.getDeviceId(), Analytics.getAppKey(), clickValue))
        Analytics.logEvent(40,
            arrayOf(clickKeys[0], clickKeys[1], clickKeys[2], decrypt(359, 373, 11753)),
            arrayOf(DateUtils2.getDeviceId(), Analytics.getAppKey(), clickValue, clickValue)
        )
    }

    //显示绑定模式弹窗
    fun showBindConfirmDialog() {
        // The dialog cannot be dismissed by outside touch or back, so one of the two buttons must
        // be pressed; both callbacks restart scanning, and one also navigates first.
        XPopup.Builder(this@ScanCodeActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(decrypt(1300,1306,11533), getString(R.string.scan_bind_outpatient_Info),
                decrypt(1306,1310,422), decrypt(1310,1314,2779),
                ConfirmListener {
                    resumeScanningFromDialog()
                }, {
                    navigateAndResumeScan()
                }, false
            )
            .show()
    }

    //继续扫描
    private fun resumeScanningFromDialog() {
        remoteView.resumeContinuouslyScan()
    }

    //跳转页面并继续扫描
    private fun navigateAndResumeScan() {
        // Opens the route named by the decoded path, then resumes the camera in this still-open
        // scanner.
        Router.getInstance().build(decrypt(479, 508, 7775)).navigation()
        remoteView.resumeContinuouslyScan()
    }

    //接受发送页面关闭事件
    override fun onDeviceCommand(action: Int, data: Any?, entity: DeviceEntity?) {
        super.onDeviceCommand(action, data, entity)
        // Only action 8 closes the screen; all other actions get base handling alone.
        if (action == 8) {
            finish()
        }
    }

    // 扫码失败弹窗
    fun showErrorDialog(errorMessage: String) {
        // Pauses scanning first; the cancel button is hidden by the final `true`, so acknowledging
        // is the only path to `resumeScanningFromError`.
        remoteView.pauseContinuouslyScan()
        XPopup.Builder(this@ScanCodeActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(getString(R.string.common_warmTime), errorMessage, "",
                getString(R.string.common_know), {
                    resumeScanningFromError()
                }, null, true
            )
            .show()
    }

    private fun resumeScanningFromError() {
        remoteView.resumeContinuouslyScan()
    }

    /**
     * Nothing in this method resumes scanning; a later resume comes from the scan-state, dialog or
     * stop callbacks.
     */
    override fun onBluetoothDisabled() {
        remoteView.pauseContinuouslyScan()
    }

    /**
     * Resumes scanning whatever `isPaused` holds.
     */
    override fun onScanChanged(isPaused: Boolean) {
        super.onScanChanged(isPaused)
        remoteView.resumeContinuouslyScan()
    }
    override fun onDialogDismissed() {
        // Waits 1200 ms before resuming; the coroutine belongs to `lifecycleScope`, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1200)
            remoteView.resumeContinuouslyScan()
        }
    }
    /**
     * Dismisses any prompt before restarting the scan.
     */
    override fun onStopped() {
        super.onStopped()
        dismissPrompt()
        remoteView.resumeContinuouslyScan()
    }

    /**
     * Sets the status bar colour and system UI flags.
     */
    fun setStatusBarTransparent(activity: Activity) {
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // `statusBarColor` take effect. From API 23 (M) on, content is laid out under the bar and
        // the bar's icons are dark; below that, only the colour changes.
        val currentSdkVersion = Build.VERSION.SDK_INT
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (currentSdkVersion >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    //显示错误弹窗
    fun showErrorPopup() {
        // The custom popup's listener resumes scanning, and auto-dismiss closes it after the
        // click.
        val pop = ScanCodeErrorPop(this)
        pop.listener = {
            remoteView.resumeContinuouslyScan()
        }
        XPopup.Builder(this@ScanCodeActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setAutoDismiss(true)
            .asCustom(pop)
            .show()
    }

    //跳转下一页面
    fun navigateToNextPage() {
        // Passes `bindNewDevice` on as a boolean extra, then finishes so Back does not return to
        // the scanner.
        Router.getInstance().build(decrypt(750, 773, 3399))
            .withBoolean(decrypt(773, 788, 6520), bindNewDevice)
            .navigation()
        finish()
    }

}
