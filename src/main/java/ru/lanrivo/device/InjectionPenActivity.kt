/*
 * Shows a user's bound injection pens as a horizontally snapping list, with the selected pen's
 * injection records in a vertical list below it. init wires the views and adapters, then either
 * builds the pen cards from the list injected from the intent or asks InjectionPenViewModel to
 * load them. observeViewModel turns each LiveData emission into changes to penBeans, the adapters
 * or the refresh layout. Two state values drive those changes: selectedPosition, set by taps on a
 * card's buttons, chooses which bean tick and remark updates change, and selectedPage, set when a
 * scroll settles, chooses whose records are paged in.
 */
package ru.lanrivo.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.Device.InjectPenBean
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity
import ru.lanrivo.common.entity.Device.InjectPenTickBean
import ru.lanrivo.common.entity.Device.InjectRecord
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.device.viewmodel.InjectionPenViewModel
import unnamed.AnalyticsTracker
import unnamed.BleClient
import unnamed.BleConnectionManager
import unnamed.DecimalMath
import unnamed.DensityUtil
import unnamed.InjectionPenActivityBinding as DeviceActivityInjectionPenBinding
import unnamed.GsonUtils2
import unnamed.InjectPenAdapter
import unnamed.InjectRecordAdapter
import unnamed.LocalBroadcastManager as LocalBroadcastHelper
import unnamed.ResultCodes
import unnamed.Router
import unnamed.TypeInfo

@Route(path = "/device/injection/pen")
class InjectionPenActivity :
    BaseActivity<DeviceActivityInjectionPenBinding, InjectionPenViewModel>() {
    /**
     * Created in init and used only when permissionStateLiveData emits.
     */
    private var permissionsManager: PermissionsManager? = null
    /**
     * The same value is passed when opening pen settings and checked in onActivityResult, so the
     * two must stay equal.
     */
    private val requestCode: Int = 100

    @JvmField
    @Autowired(name = "inject_pen")
    var injectPenList: ArrayList<InjectPenResponseEntity>? = null
    private var selectedPosition: Int = 0
    private var selectedPage: Int = 0
    /**
     * Starts true and is cleared by a local broadcast. While it stays true, onDestroy releases
     * BleConnectionManager.
     */
    private var ownsSession = true
    /**
     * This is the same list object given to InjectPenAdapter in initPenList. updatePenList clears
     * and refills it in place instead of replacing it.
     */
    private var penBeans: MutableList<InjectPenBean> = java.util.ArrayList()
    private var injectRecords: MutableList<InjectRecord> = java.util.ArrayList()
    private lateinit var penAdapter: InjectPenAdapter

    private lateinit var recordAdapter: InjectRecordAdapter

    override fun getLayoutId(): Int {
        return R.layout.device_activity_injection_pen
    }

    override fun getVariableId(): Int {
        return ResultCodes.CODE_100
    }

    /**
     * The order matters. initPenList and initRecordList create the lateinit adapters, which
     * updatePenList uses right after.
     */
    override fun init() {
        super.init()
        Router.getInstance().inject(this)
        permissionsManager = PermissionsManager(this)
        // Only title bar action 2 is handled, and it closes the screen.
        binding!!.titleBar.setOnTitleBarClickListener { v: View?, action: Int, extra: String? ->
            if (action == 2) {
                finish()
            }
        }
        val rightCustomView = binding.titleBar
            .getRightCustomView().findViewById<TextView>(R.id.tv_text)
        rightCustomView.setText(getString(R.string.device_inject_pen_add))
        rightCustomView.setOnClickListener { v: View? ->
            if (penBeans.size == 5) {
                ToastUtils.showLong(getString(R.string.device_inject_pen_only_five_insulin_pens_can_be_added_at_most_please_unbind_them_first))
                return@setOnClickListener
            }
            AnalyticsTracker.reportEvent(decrypt0(185, 192, 1760))
            Router.getInstance().build(decrypt0(192, 228, 11855)).navigation()
        }
        binding.refreshLayout.o0(false)
        binding.refreshLayout
            .P { viewModel.fetchRecordInfo(false) }
        initPenList()
        initRecordList()

        // A non-empty injected list skips the network load. The cards are built from it, the same
        // list is given to the view model, and display fields for page 0 are set up.
        if (injectPenList.isNullOrEmpty()) {
            viewModel.loadResponseList(true)
        } else {
            updatePenList(injectPenList!!)
            viewModel.setResponseList(injectPenList)
            viewModel.updateDisplayFields(0)
        }
        // Any broadcast on this action hands BLE ownership elsewhere, so onDestroy will not
        // release the connection manager.
        LocalBroadcastHelper.getInstance(this).register(decrypt0(299, 339, 29319), object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                ownsSession = false
            }
        })
        LocalBroadcastHelper.getInstance(this).register(decrypt0(339, 372, 25816), object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The extra is parsed into TypeInfo. A type of 1 writes the info into the selected
                // pen's remark, and any other type writes it into the drug name. The target is the
                // pen last tapped, not necessarily the one on screen.
                val jsonString = intent?.getStringExtra(decrypt1(0, 6, 30337))
                val fromJson = GsonUtils2.parseJsonString(jsonString, TypeInfo::class.java)
                val injectPenBean = penAdapter.W0(selectedPosition) as InjectPenBean
                if (fromJson.type == 1) {
                    injectPenBean.injectPenRemark = (fromJson.info)
                } else {
                    injectPenBean.injectPenDrugName = (fromJson.info)
                }
                penAdapter.y(selectedPosition)
            }
        })
    }

    override fun observeViewModel() {
        // Every new pen list rebuilds the cards and resets the selection to the first pen.
        viewModel.penListLiveData.j(this) { penResponseList ->
            this.updatePenList(
                penResponseList
            )
        }
        viewModel.tickLiveData.j(
            this
        ) { data: InjectPenTickBean? ->
            if (data != null) {
                // Readings always go to the bean at selectedPosition. For example, remainDose 120
                // and battery 85 become "120U" and "85%".
                val injectPenBean =
                    penAdapter.W0(this.selectedPosition) as InjectPenBean
                injectPenBean.remainingDose =
                    data.remainDose.toString() + "U"
                injectPenBean.injectPenBattery =
                    data.battery.toString() + "%"
                penAdapter.y(this.selectedPosition)
            }
        }
        // The emitted Boolean is ignored. Each emission recomputes every pen's connectStatus from
        // BleClient, 1 for connected and 0 otherwise, and does nothing when no pens exist.
        viewModel.loadingLiveData.j(this) { aBoolean: Boolean? ->
            if (this.penBeans.isEmpty()) return@j
            for (injectPenBean in this.penBeans) {
                injectPenBean.connectStatus =
                    if (BleClient.instance
                            .isConnected(injectPenBean.macAddress)
                    ) 1 else 0
            }
            penAdapter.x()
        }
        viewModel.recordLiveData.j(this) { injectRecordEntity ->
            val records = injectRecordEntity.records
            // A full page suggests more records may follow. With a page size of 10, a batch of 10
            // takes the first branch, while 4 records or null take the second.
            if (!records.isNullOrEmpty() && records.size >= viewModel.getPageSize()) {
                binding.refreshLayout.X()
            } else {
                binding.refreshLayout.k0()
            }
            // The first page hands the batch to e2. Later pages pass only non-empty batches to i0.
            if (viewModel.getPageNum() == 1) {
                recordAdapter.e2(records)
            } else if (!records.isNullOrEmpty()) {
                recordAdapter.i0(records)
            }
            // With no records the hint is a fixed decoded text. Otherwise it shows the first
            // record's data as a float passed through DecimalMath.divideFloat with 1.
            if (recordAdapter.E0().isNullOrEmpty()) {
                viewModel.hintText.d(decrypt0(170, 173, 6028))
            } else {
                viewModel.hintText.d(
                    DecimalMath.divideFloat(
                        (recordAdapter.E0()[0] as InjectRecord?)?.data!!.toFloat(),
                        1
                    ).toString()
                )
            }
            // The page number moves forward after every response, so the next
            // fetchRecordInfo(false) from the refresh layout asks for the following page.
            viewModel.setPageNum(viewModel.getPageNum() + 1)
        }
        viewModel.permissionStateLiveData.j(this) { permissionState ->
            permissionsManager?.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
                override fun onGranted() {
                    viewModel.handlePermissionResult(permissionState)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This only reacts to an OK result from the settings screen opened with requestCode. With
        // exactly one pen the activity closes, and otherwise the pen list is reloaded.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (penBeans.size == 1) {
                finish()
            } else {
                viewModel.loadResponseList(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The two unregister calls below use action names decoded from their own table ranges.
        if (ownsSession) BleConnectionManager.release()
        LocalBroadcastHelper.getInstance(this).unregister(decrypt0(372, 412, -31934))
        LocalBroadcastHelper.getInstance(this).unregister(decrypt0(339, 372, 25816))
    }

    private var lastClickTime: Long = 0
    private val clickDebounceMs = 1000
    /**
     * lastClickTime is updated on every call, including rejected ones, so steady tapping keeps
     * being rejected. Taps 600 ms and then 700 ms apart are both rapid. The first call after
     * launch compares against 0 and passes.
     */
    private fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isRapid = currentTime - lastClickTime < clickDebounceMs
        lastClickTime = currentTime
        return isRapid
    }

    private fun initRecordList() {
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(this)
        recordAdapter = InjectRecordAdapter(R.layout.device_item_inject_pen_inject_record, injectRecords)
        binding.secondRecyclerView.adapter = recordAdapter
        val inflater = LayoutInflater.from(this)
        // Inflated with a null parent so it can be handed to Q1 as a standalone view.
        val view: View = inflater.inflate(
            R.layout.common_no_data_view, null, false
        )
        recordAdapter.Q1(view)
    }

    private fun initPenList() {
        // PagerSnapHelper makes each card settle as one page. The scroll listener reacts only
        // after that settling.
        binding.firstRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.firstRecyclerView)
        binding.firstRecyclerView.addOnScrollListener(SnapScrollListener(snapHelper, this))
        penAdapter = InjectPenAdapter(R.layout.device_item_inject_pen, penBeans)
        binding.firstRecyclerView.adapter = penAdapter
        // Only clicks on these two child view ids reach the listener below.
        penAdapter.d0(R.id.tv_inject_pen_setting, R.id.tv_connect_or_sync)
        penAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (isRapidClick()) return@setOnItemChildClickListener
            val injectPenBean =
                penAdapter.W0(position) as InjectPenBean
            // Tapping either button makes this card the selected one for later tick and remark
            // updates. It does not change selectedPage.
            viewModel.setDeviceId(injectPenBean.password)
            selectedPosition = position
            viewModel.setInjectCode(injectPenBean.injectPenDeviceId)
            if (view.id == R.id.tv_inject_pen_setting) {
                // Opening settings with requestCode routes the result back to onActivityResult.
                Router.getInstance().build(decrypt0(49, 75, 319)).withParcelable(decrypt0(75, 84, 3015), injectPenBean).navigation(
                    this, requestCode
                )
            } else if (view.id == R.id.tv_connect_or_sync) {
                // macAddress!! throws if the bean has no address.
                viewModel.connectOrSyncInjectPen(this, injectPenBean.macAddress!!, position)
            }
        }
    }

    private fun refreshIndicators() {
        // Dots are rebuilt from scratch, one per pen. Each is 8dp square, and all but the first
        // get an 8dp left margin, so three pens take 3×8 + 2×8 = 40dp.
        binding.linearLayout.removeAllViews()
        val context: Context = this
        if (penBeans.isNotEmpty()) {
            for (i in penBeans.indices) {
                val dot = View(context)
                dot.background =
                    resources.getDrawable(
                        R.drawable.common_indicator_e4e4e4,
                        null
                    )
                val layoutParams = LinearLayout.LayoutParams(
                    DensityUtil.dp2px(8f),
                    DensityUtil.dp2px(8f)
                )
                if (i != 0) layoutParams.leftMargin = DensityUtil.dp2px(8f)
                dot.layoutParams = layoutParams
                binding.linearLayout.addView(dot)
            }
        }
        // Runs even when no dots were added, in which case the loop in highlightIndicator has
        // nothing to change.
        highlightIndicator(0)
    }

    private fun updatePenList(penResponseList: List<InjectPenResponseEntity>) {
        penBeans.clear()
        // Each pen is connected if BleClient currently reports its MAC address as connected.
        if (!penResponseList.isNullOrEmpty()) {
            for (data in penResponseList) {
                val bean = InjectPenBean()
                bean.injectPenRemark = data.deviceRemark
                bean.injectPenDrugName = (data.drugsName)
                bean.injectPenName = data.name
                bean.password = (data.pinCode)
                bean.macAddress = data.macAddress
                bean.connectStatus = if (BleClient.instance
                        .isConnected(bean.macAddress)
                ) 1 else 0
                bean.injectPenDeviceId = (data.id)
                penBeans.add(bean)
            }
        }
        penAdapter.x()
        // With at least one pen, the first becomes both selected and visible, and its records
        // reload from page 1. With none, only the cards and dots are cleared and no records are
        // fetched.
        if (penBeans.isNotEmpty()) {
            viewModel.setInjectCode(penBeans[0].injectPenDeviceId)
            viewModel.setPageNum(1)
            viewModel.fetchRecordInfo(true)
            selectedPosition = 0
            selectedPage = 0
            binding.firstRecyclerView.scrollToPosition(0)
            binding.refreshLayout.s()
        }
        refreshIndicators()
    }

    /**
     * Gives the dot at position the 00d5b8 drawable and every other dot the e4e4e4 one. A position
     * outside the children's range leaves every dot on e4e4e4.
     */
    private fun highlightIndicator(position: Int) {
        val childCount = binding.linearLayout.childCount
        for (i in 0..<childCount) {
            val dot = binding.linearLayout.getChildAt(i)
            dot.background = if (position == i) resources.getDrawable(
                R.drawable.common_indicator_00d5b8,
                null
            ) else resources.getDrawable(
                R.drawable.common_indicator_e4e4e4,
                null
            )
        }
    }

    /**
     * Nested so it can reach the activity's private selectedPage, penAdapter, viewModel and
     * binding.
     */
    private class SnapScrollListener(
        private val snapHelper: PagerSnapHelper,
        private val activity: InjectionPenActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val snappedView = snapHelper.findSnapView(recyclerView.layoutManager)
                if (snappedView != null) {
                    // With no layout manager the position falls back to 0.
                    val position =
                        recyclerView.layoutManager?.u0(snappedView) ?: 0
                    // Settling on the same card does nothing. A new card resets paging to 1,
                    // switches the inject code, reloads its records, moves the highlight and
                    // updates display fields. selectedPosition stays unchanged.
                    if (activity.selectedPage != position) {
                        activity.viewModel.setPageNum(1)
                        activity.viewModel.setInjectCode(
                            (activity.penAdapter.W0(position) as InjectPenBean).injectPenDeviceId)
                        activity.binding.refreshLayout.s()
                        activity.viewModel.fetchRecordInfo(true)
                        activity.highlightIndicator(position)
                        activity.viewModel.updateDisplayFields(position)
                        activity.selectedPage = position
                    }
                }
            }
        }
    }

    companion object {
        private val encodedStrings0 = shortArrayOf(
            4054, 4042, 4043, 4049, 3974, 3986, 10295, 10346, 10341, 10340, 10341, 10354, 10342,
            10340, 10366, 10360, 10283, 10363, 10346, 10361, 10346, 10342, 10350, 10367, 10350, 10361, 10283, 10299,
            10293, 3726, 3729, 3741, 3727, 4829, 4826, 4830, 4817, 4823, 4800, 4836, 4817, 4826, 4853, 4816, 4821, 4804,
            4800, 4817, 4806, 272, 347, 346, 329, 342, 348, 346, 272, 342, 337, 341, 346, 348, 331, 272, 335, 346, 337,
            272, 332, 346, 331, 331, 342, 337, 344, 2990, 2985, 2989, 2978, 2980, 2995, 2967, 2978, 2985, 10750, 10722,
            10723, 10745, 10670, 10682, 35, 63, 62, 36, 115, 103, 8157, 8128, 5688, 5668, 5669, 5695, 5736, 5756, 11103,
            11096, 11100, 11091, 11093, 11074, 11110, 11091, 11096, 11127, 11090, 11095, 11078, 11074, 11091, 11076,
            835, 863, 862, 836, 787, 775, 7683, 7684, 7680, 7695, 7689, 7710, 7738, 7695, 7684, 7723, 7694, 7691, 7706,
            7710, 7695, 7704, 5882, 5862, 5863, 5885, 5802, 5822, 1339, 1340, 1336, 1335, 1329, 1318, 1282, 1335, 1340,
            1280, 1335, 1329, 1341, 1312, 1334, 1299, 1334, 1331, 1314, 1318, 1335, 1312, 6049, 6050, 6049, 130, 158,
            159, 133, 210, 198, 11710, 11682, 11683, 11705, 11758, 11770, -31216, 23163, 31680, 32244, -24939, 22405,
            21763, 11872, 11819, 11818, 11833, 11814, 11820, 11818, 11872, 11821, 11814, 11809, 11819, 11872, 11809,
            11818, 11832, 11872, 11814, 11809, 11813, 11818, 11820, 11835, 11872, 11839, 11818, 11809, 11872, 11836,
            11835, 11818, 11839, 11872, 11808, 11809, 11818, 7600, 7596, 7597, 7607, 7648, 7668, 2090, 2103, 2339, 2340,
            2336, 2351, 2345, 2366, 2330, 2351, 2340, 2328, 2351, 2345, 2341, 2360, 2350, 2315, 2350, 2347, 2362, 2366,
            2351, 2360, 3579, 3571, 3566, 3562, 3559, 3528, 3575, 3579, 3561, 685, 682, 686, 673, 679, 688, 660, 673,
            682, 645, 672, 677, 692, 688, 673, 694, 7324, 7323, 7327, 7312, 7318, 7297, 7333, 7312, 7323, 7348, 7313,
            7316, 7301, 7297, 7312, 7303, 29413, 29429, 29416, 29414, 29411, 29400, 29412, 29414, 29428, 29427, 29400,
            29422, 29428, 29400, 29417, 29410, 29410, 29411, 29400, 29411, 29422, 29428, 29412, 29416, 29417, 29417,
            29410, 29412, 29427, 29400, 29422, 29417, 29421, 29410, 29412, 29427, 29400, 29431, 29410, 29417, 25786,
            25770, 25783, 25785, 25788, 25735, 25787, 25785, 25771, 25772, 25735, 25773, 25768, 25788, 25785, 25772,
            25789, 25735, 25777, 25782, 25778, 25789, 25787, 25772, 25735, 25768, 25789, 25782, 25735, 25777, 25782,
            25790, 25783, -31968, -31952, -31955, -31965, -31962, -31971, -31967, -31965, -31951, -31946, -31971,
            -31957, -31951, -31971, -31956, -31961, -31961, -31962, -31971, -31962, -31957, -31951, -31967, -31955,
            -31956, -31956, -31961, -31967, -31946, -31971, -31957, -31956, -31960, -31961, -31967, -31946, -31971,
            -31950, -31961, -31956
        )

        private val encodedStrings1 = shortArrayOf(
            30451, 30436, 30450, 30452, 30445, 30453, 32716, 32715, 32719, 32704, 32710,
            32721, 32757, 32704, 32715, 32740, 32705, 32708, 32725, 32721, 32704, 32727
        )

        // Strings are stored XOR-encoded; decodes the entries from offset up to (not including) length with key.
        private fun decrypt0(offset: Int, length: Int, key: Int): String {
            val result = CharArray(length - offset)
            for (i in 0..<length - offset) {
                result[i] = (encodedStrings0[offset + i].toInt() xor key).toChar()
            }
            return String(result)
        }

        /**
         * Uses the same scheme as decrypt0 but reads encodedStrings1. decrypt1(0, 6, key) yields
         * six characters.
         */
        private fun decrypt1(offset: Int, length: Int, key: Int): String {
            val result = CharArray(length - offset)
            for (i in 0..<length - offset) {
                result[i] = (encodedStrings1[offset + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
