/*
 * Lists finger-blood glucose records and offers data export and an explanation popup. init wires
 * the title bar, explain view, refresh layout and list. onResume and the refreshLayout g0 callback
 * both call viewModel.loadRecords, and observeLiveData passes each records emission to the
 * adapter. Tapping a record either routes to a new life-event screen prefilled from it, or asks
 * the view model for the linked event. That event comes back through lifeEventLiveData and
 * triggers navigation there.
 */
package ru.lanrivo.dailytrendchart

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.BgmFingerBloodEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.view.popup.CommonExplainPop
import ru.lanrivo.common.view.popup.ExportBsDataPop
import ru.lanrivo.dailytrendchart.viewmodel.AllFingerBloodLogViewModel
import unnamed.AllFingerBloodLogBinding
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BR
import unnamed.BloodGlucoseAdapter
import unnamed.ColorUtils
import unnamed.Router
import unnamed.UserSettingsStore

/**
 * The router can open this screen by this path.
 */
@Route(path = "/all/finger/blood/log")
class AllFingerBloodLogActivity : BaseActivity<AllFingerBloodLogBinding, AllFingerBloodLogViewModel>(), ExportBsDataPop.ExportBsDataListener {

    /**
     * Assigned in setupRecycler. Any use before that call throws
     * UninitializedPropertyAccessException, so the records observer must not fire first.
     */
    private lateinit var adapter: BloodGlucoseAdapter
    /**
     * Starts empty and is the adapter's initial data.
     */
    private var records:MutableList<BgmFingerBloodEntity.RecordsDTO> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.dailytrendchart_activity_all_finger_blood
    override fun getVariableId(): Int = BR.v
    override fun observeLiveData() {
        viewModel.apply {
            // Each emission calls x on refreshLayout, then gives the list to the adapter through
            // e2. It then redraws every row with notifyDataSetChanged.
            recordsLiveData.j(this@AllFingerBloodLogActivity) {
                binding.refreshLayout.x()
                adapter.e2(it)
                adapter.notifyDataSetChanged()
            }
            lifeEventLiveData.j(this@AllFingerBloodLogActivity) {
                // A null event is ignored. A loaded event is attached as a Serializable extra
                // whose key, like the route, is built by decode.
                if (null != it){
                    Router.getInstance().build(decode(157, 181, 6601)).withSerializable(decode(181, 193, 2725), it).navigation()
                }
            }
        }
    }

    override fun init() {
        super.init()
        // Passes the unit stored for the current user key to messageLiveData through d.
        viewModel.messageLiveData.d(
            UserSettingsStore.getInstance().getUnit(AppState.getUserKey())
        )
        binding.titleBar.setOnTitleBarClickListener { v, action, content ->
            if (action == 2) {
                finish()
            }
        }
        binding.titleBar.rightCustomView.apply {
            val customTextView: TextView = findViewById(R.id.tv_text)
            customTextView.text = getString(R.string.common_export_data)

            setOnClickListener {
                // The export popup always opens with checked set to true.
                showExportPop(true)
            }
        }

        binding.explainView.setOnClickListener {
            XPopup.Builder(this@AllFingerBloodLogActivity).asCustom(
                CommonExplainPop(
                    this@AllFingerBloodLogActivity,
                    getString(
                        R.string.dailytrendchart_finger_blood_data_explain
                    ),
                    getString(
                        R.string.dailytrendchart_finger_blood_data_explain_content
                    )
                )
            ).W()
        }

        // Together with onResume, this reloads records each time the screen returns to the
        // foreground.
        binding.refreshLayout.g0 {
            viewModel.loadRecords()
        }
        setupRecycler()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadRecords()
    }

    /**
     * isValid is ignored, so every callback from the popup starts an export.
     */
    override fun onExport(isValid: Boolean){
        viewModel.exportFingerBloodData(this)
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        adapter = BloodGlucoseAdapter(R.layout.dailytrendchart_item_finger_blood_data, records)
        binding.recyclerView.adapter = adapter
        adapter.d0(R.id.tv_scenes_type)
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter.W0(position) as BgmFingerBloodEntity.RecordsDTO
            val sceneType = item.sceneType
            val bgmDeviceId = item.deviceId

            // The token is set before the branch, so both tap outcomes carry the same token.
            AnalyticsTracker.setTrackingToken(decode(64, 71, 8172))
            // A record with no sceneType has no linked life event, so a new one is prefilled from
            // it. Otherwise the event is loaded by the record id, and navigation waits for the
            // lifeEventLiveData observer.
            if (null == sceneType) {
                //点击指尖血创建新的生活事件
                val lifeEventEntity = LifeEventEntity.RecordsDTO()
                lifeEventEntity.actionStartTime = item.time
                lifeEventEntity.userId = item.userId
                lifeEventEntity.brand = getString(R.string.common_cgm_meter)
                // dataSource 0 stores a null bgmDeviceId. Any other source keeps the record's
                // device id; for example, dataSource 1 with deviceId "A1" stores "A1".
                lifeEventEntity.bgmDeviceId = if (item.dataSource == 0) null else bgmDeviceId
                // bgmDataId links the new event back to this record's id, and the record's value
                // becomes eventDetail.
                lifeEventEntity.bgmDataId = item.id
                val actionData = LifeEventEntity.RecordsDTO.ActionDataDTO()
                actionData.eventDetail = item.value
                lifeEventEntity.actionData = actionData

                Router.getInstance().build(decode(71, 95, 8010))
                    .withSerializable(decode(95, 107, 6556), lifeEventEntity)
                    .navigation()
            } else {
                //打开已有生活事件详情
                viewModel.loadLifeEvent(item.id)
            }
        }

        // Inflated without a parent, given the no-data text in color_999 and passed to the adapter
        // through Q1.
        val emptyView =
            LayoutInflater.from(this).inflate(R.layout.common_empty_view, null, false);
        val emptyTx = emptyView.findViewById<TextView>(R.id.tv_empty_tip)
        emptyTx.text = getString(R.string.common_no_data)
        emptyTx.setTextColor(ColorUtils.getColor(this, R.color.color_999))
        adapter.Q1(emptyView)
    }

    private fun showExportPop(checked: Boolean){
        // The activity itself is the ExportBsDataListener, so the popup's result arrives in
        // onExport. dismissOnTouchOutside(false) stops outside touches from closing the popup.
        val agreement1TipPop =
            ExportBsDataPop(this, checked, this@AllFingerBloodLogActivity)
        XPopup.Builder(this@AllFingerBloodLogActivity)
            .dismissOnTouchOutside(false)
            .asCustom(agreement1TipPop).W()
    }

    companion object {
        // Encoded character table for the activity's strings
        private val ENCODED = shortArrayOf(
            4703, 4675, 4674, 4696, 4623, 4635, 11563, 11575, 11574, 11564, 11643, 11631, 5496,
            5476, 5477, 5503, 5416, 5436, 4223, 4195, 4194, 4216, 4143, 4155, 6442, 6455, 400, 396, 397, 407, 448, 468,
            2629, 2624, 2629, 2644, 2640, 2625, 2646, 6135, 6120, 6116, 6134, 12251, 12244, 12243, 12250, 12248, 12239,
            12287, 12241, 12242, 12242, 12249, 12281, 12252, 12233, 12284, 12249, 12252, 12237, 12233, 12248, 12239,
            31979, -26708, 31388, 31874, -30823, 20105, 19471, 8037, 7976, 7993, 7975, 8037, 7980, 7971, 7972, 7981,
            7983, 7992, 8037, 7976, 7974, 7973, 7973, 7982, 8037, 7992, 7983, 7977, 7973, 7992, 7982, 6636, 6633, 6642,
            6655, 6644, 6595, 6648, 6649, 6632, 6653, 6645, 6640, 2700, 2697, 2691, 2728, 2695, 2688, 2697, 2699, 2716,
            2732, 2690, 2689, 2689, 2698, 2731, 2688, 2714, 2695, 2714, 2711, 2752, 2695, 2698, 2638, 2642, 2643, 2633,
            2590, 2570, 8185, 8182, 8177, 8184, 8186, 8173, 8157, 8179, 8176, 8176, 8187, 8155, 8190, 8171, 8158, 8187,
            8190, 8175, 8171, 8186, 8173, 6630, 6571, 6586, 6564, 6630, 6575, 6560, 6567, 6574, 6572, 6587, 6630, 6571,
            6565, 6566, 6566, 6573, 6630, 6587, 6572, 6570, 6566, 6587, 6573, 2773, 2768, 2763, 2758, 2765, 2810, 2753,
            2752, 2769, 2756, 2764, 2761, 6654, 6641, 6646, 6655, 6653, 6634, 6618, 6644, 6647, 6647, 6652, 6620, 6649,
            6636, 6617, 6652, 6649, 6632, 6636, 6653, 6634, 11831, 11839, 11810, 11814, 11819, 11780, 11835, 11831,
            11813
        )

        /**
         * Uses the same XOR scheme as the popup adapter: character i of the result is
         * ENCODED[start + i] XORed with key, for i below end - start. For example, decode(64, 71,
         * 8172) reads seven shorts. Every route path and extra key in this activity is built this
         * way at call time.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
