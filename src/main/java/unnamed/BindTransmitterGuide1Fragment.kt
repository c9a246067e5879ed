/*
 * A data-bound fragment that watches the view model's clicked view id and routes it: the active
 * tab id posts ItemPosition(1) on RxBusManager, and the video card id opens the video player with
 * 1.
 */
package unnamed

import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide1ViewModel

class BindTransmitterGuide1Fragment : BaseMvvmFragment<FragmentBindTransmitterGuide1Binding, BindTransmitterGuide1ViewModel>() {

    override fun observeLiveData() {
        viewModel.clickedViewId.observe(this) {
            handleTabClick(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.launcher_fragment_bind_transmitter_guide1

    override fun getVariableId(): Int = BR.viewModel

    companion object {
        @JvmStatic
        private fun handleTabClick(clickedViewId: Int?) {
            // Any other id, and null, falls through and does nothing.
            when (clickedViewId) {
                R.id.tv_active -> {
                    RxBusManager.instance.post(ItemPosition(1))
                }

                R.id.cst_bind_transmitter_guide1_video -> {
                    PlayerConfig.openVideoPlayer(1)
                }
            }
        }
    }
}
