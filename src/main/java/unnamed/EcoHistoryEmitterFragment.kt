/*
 * Lists eco emitters page by page through EcoDeviceViewModel. init sets up the recycler view and
 * listeners, then fetches the first list, and the callback given to the refresh layout's P
 * advances emitterPage before fetching again. Each non-empty result goes to the adapter through
 * one call while emitterPage is 1 and through another on later pages. Clicking a child view in an
 * item converts that emitter and hands it to the hosting EcoHistoryDeviceListActivity.
 */
package unnamed

import ru.lanrivo.common.entity.Device.EcoEmitterEntity
import ru.lanrivo.device.R
import ru.lanrivo.device.EcoHistoryDeviceListActivity
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel

class EcoHistoryEmitterFragment : BaseMvvmFragment<DeviceFragmentEcoHistoryEmitterListBinding,EcoDeviceViewModel>(){

    var adapter: EcoEmitterAdapter =
        EcoEmitterAdapter(R.layout.device_item_history_eco_emitter, arrayListOf())

    override fun init() {
        super.init()

        setupRecyclerView()
        bindListeners()
        viewModel.fetchEmitterList()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.emitterListData.observe(this){
            // Null and empty results return before any adapter call, so the rows already shown
            // stay as they are.
            if (it == null||it.isEmpty()){
                binding.refreshLayout.k0()
                return@observe
            }
            binding.refreshLayout.X()
            // With pageSize 10, a 10-item result passes true and a 7-item result passes false.
            binding.refreshLayout.T(it.size == viewModel.pageSize)
            if (viewModel.emitterPage == 1){
                adapter.e2(it)
            }else{
                adapter.i0(it)
            }
        }
        viewModel.errorData.observe(this){
            binding.refreshLayout.X()
        }

    }

    override fun getLayoutId(): Int =
        R.layout.device_fragment_eco_history_emitter_list

    override fun getVariableId(): Int = 0

    fun setupRecyclerView() {
        binding.refreshLayout.o0(false)
        binding.refreshLayout.T(false)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.common_no_data_view)
    }

    fun bindListeners() {
        binding.refreshLayout.P {
            viewModel.emitterPage ++
            viewModel.fetchEmitterList()
        }
        adapter.setOnItemChildClickListener{ bqa: mu<*, *>, _, position ->
            showEmitterDetail(bqa.E0()[position] as EcoEmitterEntity)
        }
    }

    /**
     * The cast throws ClassCastException unless the host activity is an
     * EcoHistoryDeviceListActivity.
     */
    fun showEmitterDetail(item : EcoEmitterEntity){
        (requireActivity() as EcoHistoryDeviceListActivity).onDeviceSelected(viewModel.toEmitterDevice(item))
    }
}
