package unnamed

import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide2ViewModel

/**
 * Last step of the transmitter binding guide (page 2): the transmitter light blinks; previous goes
 * back to the code step, next asks the guide to bind (a type 0 bind payload: the guide shows its
 * bind pop-up with the code it holds).
 */
class BindTransmitterGuide2Fragment : BaseMvvmFragment<BindTransmitterGuide2Binding, BindTransmitterGuide2ViewModel>() {

    override fun getLayoutId(): Int = R.layout.launcher_fragment_bind_transmitter_guide2

    override fun getVariableId(): Int = BR4.viewModel

    override fun observeLiveData() {
        viewModel.clickedViewId.observe(this) {
            when (it) {
                R.id.cst_bind_transmitter_guide2_video -> PlayerConfig.openVideoPlayer(2)
                R.id.tv_pre_step -> RxBusManager.getInstance().post(ItemPosition(1))
                R.id.tv_next_step -> RxBusManager.getInstance().post(BluetoothPayload(0, ""))
            }
        }
    }
}
