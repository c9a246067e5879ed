/*
 * Shows the readings of a third-party glucose meter passed in through the device extra. init
 * injects the device, loads the unit label, and sets up a load-more list. It then pushes the
 * device into the view model and binds it. Each historyList emission is reversed and queued whole.
 * flushPendingData then reveals it in batches of at most 500, once right away and again on every
 * load-more. showPopup asks for nearby permissions and unbinds the device once they are granted.
 */
package ru.lanrivo.device

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.concurrent.LinkedBlockingQueue
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.device.viewmodel.BloodGlucoseMeterDataViewModel
import unnamed.AppState
import unnamed.BloodGlucoseMeterDataBinding
import unnamed.BR
import unnamed.Router
import unnamed.ThirdPartyBloodGlucoseAdapter
import unnamed.UserSettingsStore

@Route(path = "/device/blood/glucose/meter/data")
class BloodGlucoseMeterDataActivity : BaseActivity<
        BloodGlucoseMeterDataBinding,
        BloodGlucoseMeterDataViewModel>() {


    @Autowired(name = "device")
    @JvmField
    var device: ThirdPartyDeviceEntity? = null
    /**
     * Key from AppState, used in init to read the stored glucose unit.
     */
    lateinit var deviceKey: String


    /**
     * Set in init. The safe call in the showPopup observer means a popup that arrives before init
     * does nothing.
     */
    var permissionsManager: PermissionsManager? = null

    override fun getLayoutId() =
        R.layout.device_activity_blood_glucose_meter_data

    override fun getVariableId() = BR.viewModel

    /**
     * 待分页显示的数据
     */
    private val pendingData = LinkedBlockingQueue<ThirdPartyBloodGlucoseEntity>()

    /**
     * This same list object is handed to the adapter. Adding to it and calling
     * notifyDataSetChanged updates the screen, so it must never be reassigned.
     */
    private val dataList = ArrayList<ThirdPartyBloodGlucoseEntity>()

    lateinit var adapter: ThirdPartyBloodGlucoseAdapter


    override fun observeData() {
        // A null or empty emission is ignored, and the rows already shown stay in place.
        viewModel!!.historyList.observe(this) { list ->
            if (list.isNullOrEmpty()) return@observe

            // asReversed gives a reversed view, so for [a, b, c] the queue starts with c and c is
            // shown first.
            val reversedList = list.asReversed()

            // Both buffers are emptied so a new emission replaces the old data instead of adding
            // to it. resetNoMoreData turns load-more back on after an earlier
            // finishLoadMoreWithNoMoreData.
            dataList.clear()
            pendingData.clear()
            pendingData.addAll(reversedList)
            binding!!.refreshLayout.resetNoMoreData()

            // The adapter gets the full size, not the shown count. With 1200 items, totalCount is
            // 1200 while the first batch shows only 500.
            adapter.totalCount = list.size

            flushPendingData()
        }

        viewModel!!.showPopup.observe(this) {
            // The device is unbound only when permission is granted. A denial does nothing here.
            permissionsManager?.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
                override fun onGranted() {
                    viewModel!!.unbindDevice()
                }
            })
        }

    }

    override fun init() {
        super.init()
        Router.getInstance().inject(this)
        permissionsManager = PermissionsManager(this)
        deviceKey = AppState.getGlucoseUnitKey()
        val unitStr = UserSettingsStore.getInstance().getUnit(deviceKey)
        // The stored unit string for deviceKey becomes the tip message.
        viewModel!!.tipMessage.set(unitStr)
        binding!!.titleBar.setOnTitleBarClickListener { _, action, _ ->
            if (action == 2)
                finish()
        }

        setupRefresh()
        setupRecyclerView()

        // With no injected device, nothing is selected or bound.
        device?.let {
            viewModel!!.selectedDevice.set(it)
            viewModel!!.userId.set(it.name)
            viewModel!!.snNo.set(it.snNo)
            viewModel!!.bindDevice(it)
        }

    }

    /**
     * Moves up to 500 queued items into dataList per call. For 1200 queued items, three calls add
     * 500, 500 and 200, and the third marks no more data. If the queue is empty, nothing is added
     * and load-more is closed.
     */
    fun flushPendingData() {
        val newData = ArrayList<ThirdPartyBloodGlucoseEntity>()
        // 每次最多取出500条
        pendingData.drainTo(newData, 500)

        dataList.addAll(newData)
        adapter.notifyDataSetChanged()

        // Checked after draining, so the last partial batch already shuts off further load-more.
        if (pendingData.isEmpty())
            binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
        else
            binding!!.refreshLayout.finishLoadMore()
    }


    private fun setupRecyclerView() {
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BloodGlucoseMeterDataActivity)
            // The adapter is also stored in the lateinit field, which flushPendingData needs to
            // notify it. This must happen before any historyList emission is handled.
            adapter = ThirdPartyBloodGlucoseAdapter(
                R.layout.item_device_blood_glucose_meter_data,
                dataList
            ).also { this@BloodGlucoseMeterDataActivity.adapter = it }
        }
    }

    private fun setupRefresh() {
        binding!!.refreshLayout.apply {
            // Pull-to-refresh is off, so the only trigger is load-more at the bottom.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                flushPendingData()
            }
        }
    }
}
