package unnamed

import ru.lanrivo.launcher.LauncherResources
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide1ViewModel

class BindTransmitterGuide1Fragment : BaseMvvmFragment<FragmentBindTransmitterGuide1Binding, BindTransmitterGuide1ViewModel>() {

    override fun observeLiveData() {
        // The fragment is the lifecycle owner, so clicks stop arriving once it is destroyed.
        viewModel.clickedViewId.observe(this) {
            handleTabClick(it)
        }
    }

    override fun getLayoutId(): Int = LauncherResources.Layout2.launcher_fragment_bind_transmitter_guide1

    override fun getVariableId(): Int = BR.viewModel

    companion object {
        @JvmStatic
        private fun handleTabClick(clickedViewId: Int?) {
            // Ids other than these two are ignored, and a null id matches neither branch.
            when (clickedViewId) {
                LauncherResources.IdRes.tv_active -> {
                    RxBusManager.instance.post(ItemPosition(1))
                }

                LauncherResources.IdRes.cst_bind_transmitter_guide1_video -> {
                    PlayerConfig.openVideoPlayer(1)
                }
            }
        }
    }
}
