/*
 * Shows the user's emitters as a paged list that grows through load-more, and lets a bound emitter
 * be unbound from a dialog. The view model's emitterPage is shared state: load-more raises it
 * before fetching, a changed bind code resets it to 1, and onDataLoaded reads it to choose between
 * replacing and appending rows. After an unbind, the bind-code result refreshes the list. When the
 * code matches the current device's transmitter, it then broadcasts and closes all activities;
 * otherwise it asks the sensor list to refresh over the bus.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.Device.EcoEmitterEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusRefreshSensorListBean
import ru.lanrivo.device.R
import ru.lanrivo.device.pop.EcoUnBindEmitterPop
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel

/**
 * 我的发射器列表 Fragment
 */
class MyEcoEmitterListFragment : BaseMvvmFragment<DeviceFragmentMyEcoEmitterListBinding, EcoDeviceViewModel>() {

    /**
     * The adapter starts empty; rows arrive only through onDataLoaded.
     */
    var adapter: EcoEmitterAdapter2 = EcoEmitterAdapter2(
        R.layout.device_item_my_eco_emitter, arrayListOf()
    )

    override fun observeLiveData() {
        super.observeLiveData()

        // The emitted list is cast to a mutable list so it can be handed to the adapter.
        viewModel.emitterListData.observe(this) { onDataLoaded(it as MutableList<EcoEmitterEntity>?) }  // 发射器列表
        viewModel.errorData.observe(this) { onCommandResult(it) }
        // A null bind code becomes an empty string, so the handler always receives a String.
        viewModel.bindCodeData.observe(this) { onTransmitterIdChanged(it ?: "") }
    }

    override fun getLayoutId(): Int = R.layout.device_fragment_my_eco_emitter_list

    override fun getVariableId(): Int = 0

    override fun init() {
        super.init()

        initAdapter()
        initListeners()
        // The first page is requested only after the adapter is attached to the list.
        viewModel.fetchEmitterList()
    }

    private fun initListeners() {
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        adapter.setOnItemChildClickListener { baseAdapter, view, position -> onItemChildClick(baseAdapter, view, position) }
    }

    private fun initAdapter() {
        // Pull-to-refresh is turned off, so new pages come only from load-more, and the footer
        // starts in its more-data state.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setNoMoreData(false)
        binding.recyclerView.adapter = adapter
        // The empty view shows whenever the adapter holds no rows, as after an empty first page.
        adapter.setEmptyView(R.layout.common_no_data_view)
    }

    /**
     * A null or empty result stops load-more; it clears the whole list only when page 1 was asked
     * for.
     */
    private fun onDataLoaded(list: MutableList<EcoEmitterEntity>?) {
        if (list.isNullOrEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            if (viewModel.emitterPage == 1) adapter.setNewData(mutableListOf())
        } else {
            binding.refreshLayout.finishLoadMore()
            // With a pageSize of 20, a page of 15 marks the end of the data, while a full page of
            // 20 keeps load-more on.
            binding.refreshLayout.setNoMoreData(list.size < viewModel.pageSize)
            // Page 1 replaces all rows; any later page is added after the existing ones.
            if (viewModel.emitterPage == 1) adapter.setNewData(list) else adapter.addData(list)
        }
    }

    /**
     * 点击条目子控件
     */
    private fun onItemChildClick(adapter: mu<*, *>, view: View, position: Int) {
        // Every row must be an EcoEmitterEntity, or the cast throws.
        val item = adapter.data[position] as EcoEmitterEntity
        // Only a binded value of true opens the dialog; false and null do nothing.
        if (item.binded == true) {
            showUnBindDialog(item) // 解绑发射器
        }
    }

    /**
     * 解除绑定发射器
     */
    private fun showUnBindDialog(entity: EcoEmitterEntity) {
        // Touching outside the pop-up does not close it.
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .asCustom(
                EcoUnBindEmitterPop(requireActivity()) {
                    // A null id or connection code is sent as an empty string.
                    viewModel.bindDevice(entity.id ?: "", entity.connectionCode ?: "")
                }
            ).show()
    }

    /**
     * 加载更多
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number goes up before the fetch, so onDataLoaded appends the result instead of
        // replacing page 1.
        viewModel.emitterPage++
        viewModel.fetchEmitterList()
    }

    private fun onCommandResult(e: String?) {
        // Any error result stops the load-more spinner; the message is shown as a toast only when
        // it is present.
        binding.refreshLayout.finishLoadMore()
        if (e != null) showToast(e)
    }

    /**
     * 绑定传感器变化
     */
    private fun onTransmitterIdChanged(transmitterId: String) {
        if (CollectionUtils2.isNotEmpty(transmitterId)) {
            // Resetting to page 1 makes the new fetch replace every row, so the changed binding
            // shows at once.
            viewModel.emitterPage = 1
            viewModel.fetchEmitterList()
            val deviceEntity = DeviceManager.getInstance().deviceEntity
            // Only a transmitterId equal to the current device's triggers the broadcast and
            // shutdown; when there is no current device, the sensor list is refreshed instead.
            if (deviceEntity != null && transmitterId == deviceEntity.transmitterId) {
                sendUnBindDeviceBroadcast(transmitterId)
            } else {
                RxBusManager.getInstance().post(RxBusRefreshSensorListBean())
            }
        }
    }

    /**
     * 解绑传感器
     */
    private fun sendUnBindDeviceBroadcast(transmitterId: String) {
        val intent = Intent(
            decode(147, 166, 1488)
        )
        // The action and the extra key are decoded from the companion table, from entries 147 to
        // 165 and 166 to 183.
        intent.putExtra(decode(166, 184, 9247), transmitterId)
        requireActivity().sendBroadcast(intent)

        // This runs in lifecycleScope, so if the fragment's lifecycle ends during the 300 ms wait,
        // the steps below do not run.
        lifecycleScope.launch {
            delay(300L)

            BleManager.getInstance().let {
                // The steps run in this order: release the BLE manager, finish every activity, go
                // to a route whose path comes from SendUnBindDeviceJob's table, then finish the
                // host activity.
                it.release()

                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                RouterHelper.getInstance()
                    .build(SendUnBindDeviceJob.decode(47, 59, 4717))
                    .navigation()

                requireActivity().finish()
            }
        }
    }

    /**
     * Keeps its own table, separate from the companion's, so the indices passed to its decode
     * refer only to this table.
     */
    private object SendUnBindDeviceJob {
        private val encodedStrings: ShortArray = shortArrayOf(
            2444, 2446, 2435, 2435, 2511, 2459, 2432, 2511, 2504, 2461, 2442, 2460, 2458, 2434, 2442, 2504,
            2511, 2445, 2442, 2441, 2432, 2461, 2442, 2511, 2504, 2438, 2433, 2457, 2432, 2436, 2442, 2504,
            2511, 2456, 2438, 2459, 2439, 2511, 2444, 2432, 2461, 2432, 2458, 2459, 2438, 2433, 2442, 4674,
            4609, 4620, 4632, 4611, 4622, 4613, 4674, 4608, 4620, 4612, 4611
        )

        fun decode(startIndex: Int, endIndex: Int, key: Int): String {
            return CharArray(endIndex - startIndex) { (encodedStrings[startIndex + it].toInt() xor key).toChar() }.concatToString()
        }
    }

    private companion object {
        private val encodedStrings: ShortArray = shortArrayOf(
            596, 584, 585, 595, 516, 528, 906, 918, 919, 909, 986, 974, 8169, 8175, 8188, 8179,
            8174, 8176, 8180, 8169, 8169, 8184, 8175, 8148, 8185, 4199, 4219, 4218, 4192, 4151, 4131, 6619, 6598, 7635,
            7631, 7630, 7636, 7555, 7575, 6972, 6969, 6972, 6957, 6953, 6968, 6959, 5458, 5453, 5441, 5459, 8012, 8023,
            8014, 8014, 7938, 8001, 8003, 8012, 8012, 8013, 8022, 7938, 8000, 8007, 7938, 8001, 8003, 8017, 8022, 7938,
            8022, 8013, 7938, 8012, 8013, 8012, 7951, 8012, 8023, 8014, 8014, 7938, 8022, 8027, 8018, 8007, 7938, 8016,
            8023, 7948, 8017, 8011, 8000, 8011, 8017, 8018, 8014, 8011, 8022, 7948, 8001, 8013, 8015, 8015, 8013, 8012,
            7948, 8007, 8012, 8022, 8011, 8022, 8027, 7948, 8038, 8007, 8020, 8011, 8001, 8007, 7948, 8039, 8001, 8013,
            8039, 8015, 8011, 8022, 8022, 8007, 8016, 8039, 8012, 8022, 8011, 8022, 8027, 513, 541, 540, 518, 593, 581,
            1715, 1718, 1708, 1707, 1461, 1469, 1465, 1444, 1444, 1461, 1442, 1423, 1445, 1470, 1458, 1465, 1470, 1460,
            1423, 1459, 1457, 1443, 1444, 9338, 9330, 9334, 9323, 9323, 9338, 9325, 9280, 9322, 9329, 9341, 9334, 9329,
            9339, 9280, 9332, 9338, 9318, 1818, 1877, 1859, 1874, 1803, 1817, 1816, 2457, 2446, 2458, 2462, 2434, 2457,
            2446, 2474, 2440, 2463, 2434, 2461, 2434, 2463, 2450, 2499, 2498
        )

        /**
         * Uses the same scheme as SendUnBindDeviceJob.decode, but reads the companion's table.
         */
        private fun decode(startIndex: Int, endIndex: Int, key: Int): String {
            return CharArray(endIndex - startIndex) { (encodedStrings[startIndex + it].toInt() xor key).toChar() }.concatToString()
        }
    }
}
