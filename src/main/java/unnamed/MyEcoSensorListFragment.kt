/*
 * Shows the user's sensors as a paged list that can be refreshed, driven by EcoDeviceViewModel.
 * From the list the user can re-activate a sensor or export its glucose readings. init wires up
 * the list and its listeners, then asks for page one. The observer fills the adapter from the
 * first page and appends later pages. Export runs in stages: it reads the readings and device
 * record from the repository, shows a choice popup, writes the file on the IO dispatcher through
 * ExportBsFileTask, and hands the finished file to the share helper.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.EcoSensorEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusDeviceReactivationBean
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.popup.ExportBsDataPop
import ru.lanrivo.device.R
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel
import unnamed.DataBaseDealRepository as DeviceDataRepository

class MyEcoSensorListFragment : BaseMvvmFragment<MyEcoSensorListBinding, EcoDeviceViewModel>() {

    companion object {
        /**
         * The export progress text and the empty-result message are read from the slices starting
         * at index 47.
         */
        private val exportStrings = shortArrayOf(
            1897, 1899, 1894, 1894, 1834, 1918, 1893, 1834, 1837, 1912, 1903, 1913, 1919,
            1895, 1903, 1837, 1834, 1896, 1903, 1900, 1893, 1912, 1903, 1834, 1837, 1891, 1892, 1916, 1893,
            1889, 1903, 1837, 1834, 1917, 1891, 1918, 1890, 1834, 1897, 1893, 1912, 1893, 1919, 1918, 1891,
            1892, 1903, 29056, 19915, 32006, -28415, 31677, 30943, -27265, 25065, 30799, 32337
        )

        /**
         * The slice from 47 to 51 gives the progress text shown while the file is written.
         */
        private val exportPopupStrings = shortArrayOf(
            5342, 5340, 5329, 5329, 5277, 5321, 5330, 5277, 5274, 5327, 5336, 5326,
            5320, 5328, 5336, 5274, 5277, 5343, 5336, 5339, 5330, 5327, 5336, 5277, 5274, 5332, 5331,
            5323, 5330, 5334, 5336, 5274, 5277, 5322, 5332, 5321, 5333, 5277, 5342, 5330, 5327, 5330,
            5320, 5321, 5332, 5331, 5336, 28592, 21499, 24367, 21801
        )

        /**
         * Same XOR rebuild as the export task, except that the table is passed in. For example,
         * (exportStrings, 51, 57, 7487) gives six characters.
         */
        private fun decodeString(data: ShortArray, i: Int, i2: Int, i3: Int): String {
            val cArr: CharArray = CharArray(i2 - i)
            var i4: Int = 0
            while (i4 < i2 - i) {
                cArr[i4] = (data[i + i4].toInt() xor i3).toChar()
                i4++
            }
            return String(cArr)
        }
    }

    /**
     * Starts with no items. The sensorListData observer gives it its contents.
     */
    var adapter = EcoSensorAdapter(
        R.layout.device_item_my_eco_sensor,
        arrayListOf()
    )

    private var pageIndex = 1

    /**
     * Assigned in init. Reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionsManager: PermissionsManager

    override fun getLayoutId(): Int = R.layout.device_fragment_my_eco_sensor_list

    override fun getVariableId(): Int = 0

    /**
     * The adapter is attached and the listeners are bound before the first fetch, so the first
     * page has a place to land.
     */
    override fun init() {
        super.init()
        setupRecyclerView()
        bindListeners()
        permissionsManager = PermissionsManager(requireActivity())
        viewModel.fetchSensorPage()
    }

    fun setupRecyclerView() {
        binding.refreshLayout.o0(true)
        binding.refreshLayout.T(false)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.common_no_data_view)
        // Only taps on the status view reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_sensor_status)

        adapter.setOnItemClickListener { _, _, _ ->
        }
        // Builds a DeviceEntity from the tapped item and posts it as a reactivation event.
        // blueToothNum is the last four characters of the connection code: "AB123456" gives
        // "3456", a shorter code is kept whole, and null stays null. algorithmVersion comes from
        // the BLE manager's current device name, not from the item.
        adapter.setOnItemChildClickListener { ad, _, posi ->
            val items: EcoSensorEntity = adapter.getItem(posi)

            val mDeviceEntity = DeviceEntity().apply {
                this.userId = AppState.getUserId()
                this.deviceName = items.connectionCode
                this.blueToothNum = items.connectionCode?.takeLast(4)
                this.transmitterId = items.transmitterId
                this.sensorNum = items.identifyCode
                this.sensorActiveTime = items.activeTime
                this.algorithmVersion = BleManager.getInstance().getDeviceName()
            }
            RxBusManager.getInstance().post(RxBusDeviceReactivationBean(mDeviceEntity))
        }

        // 监听传感器列表刷新事件
        RxBusManager.getInstance().subscribeRefreshSensorList { bean ->
            viewModel.sensorPage = 1
            viewModel.fetchSensorPage()
        }
    }

    fun bindListeners() {
        binding.refreshLayout.g0 {
            // Pull-to-refresh starts again from page 1.
            viewModel.sensorPage = 1
            viewModel.fetchSensorPage()
        }
        binding.refreshLayout.P {
            // The page number is raised before the fetch, so the observer sees a later page and
            // appends.
            viewModel.sensorPage++
            viewModel.fetchSensorPage()
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // A null or empty list leaves the adapter alone. Otherwise T gets true only for a full
        // page: with pageSize 20, twenty items give true and fifteen give false. Page 1 goes to e2
        // and later pages are appended.
        viewModel.sensorListData.observe(this) { list ->
            binding.refreshLayout.x()
            if (list.isNullOrEmpty()) {
                binding.refreshLayout.k0()
            } else {
                binding.refreshLayout.X()
                binding.refreshLayout.T(list.size == viewModel.pageSize)
                if (viewModel.sensorPage == 1) {
                    adapter.e2(list)
                } else {
                    adapter.addData(list)
                }
            }
        }
        // Errors change neither the adapter nor the page number.
        viewModel.errorData.observe(this) { msg ->
            binding.refreshLayout.x()
            binding.refreshLayout.X()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscription from setupRecyclerView, so refresh events stop reaching the view
        // model after destroy.
        RxBusManager.getInstance().disposeRefreshSensorList()
    }

    /**
     * 从Room读取血糖数据并提交文件
     */
    fun exportBsData(isValid: Boolean, entity: EcoSensorEntity?) {
        // A null entity sends null codes to both repository lookups.
        val connectionCode = entity?.connectionCode
        val identifyCode = entity?.identifyCode
        val repo = DeviceDataRepository()

        // The coroutine belongs to the fragment's lifecycleScope and ends with it.
        lifecycleScope.launch {

            showProgress(decodeString(exportStrings, 47, 51, 6883))

            val userId = AppState.getUserId()
            val bsDataList = repo.getBsDataList(userId, connectionCode, identifyCode)
            val deviceDbEntity = repo.getDeviceEntity(userId, connectionCode, identifyCode)

            // Both branches dismiss the progress before showing a toast or the popup. An empty or
            // null list stops here with the message and shows no popup.
            if (bsDataList.isNullOrEmpty()) {
                dismissPrompt()
                ToastUtils.showShort(decodeString(exportStrings, 51, 57, 7487))
                return@launch
            }

            dismissPrompt()

            // 显示导出对话框
            val exportBsDataPop = ExportBsDataPop(requireActivity(), isValid) { type ->
                showExportPopup(connectionCode, identifyCode, isValid, bsDataList, deviceDbEntity, type)
            }
            val popupBuilder = PopupBuilder.Builder(requireActivity())
                .dismissOnTouchOutside(false)
            popupBuilder.asCustom(exportBsDataPop).show()
        }
    }

    // 导出对话框回调：写入文件后交给文件处理
    private fun showExportPopup(connectionCode: String?, identifyCode: String?, isValid: Boolean, glucoseList: List<BloodGlucoseEntity>,
        deviceDbEntity: DeviceEntity?, type: Boolean) {
        // The file is written on Dispatchers.IO. When withContext returns, execution is back on
        // the main thread for dismissPrompt and the share call. The share call receives null if
        // the task never set a path.
        lifecycleScope.launch {
            showProgress(decodeString(exportPopupStrings, 47, 51, 1235))
            val filePath = Ref.ObjectRef<String>()
            withContext(Dispatchers.IO) {
                ExportBsFileTask(this@MyEcoSensorListFragment, connectionCode, identifyCode, filePath, isValid, glucoseList, deviceDbEntity).run()
            }
            dismissPrompt()
            ShareUtils.shareFile(requireActivity(), filePath.element?.let { File(it) })
        }
    }
}
