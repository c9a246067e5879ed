package unnamed

import ru.lanrivo.launcher.LauncherResources
import ru.lanrivo.launcher.viewmodel.BindSensorGuide2ViewModel

/** 描述：绑定传感器指南2 */
class BindSensorGuide2Fragment : BaseMvvmFragment<ViewDataBinding3, BindSensorGuide2ViewModel>() {
    override fun getLayoutId() = LauncherResources.Layout2.launcher_fragment_bind_sensor_guide2
    override fun getVariableId(): Int = BR3.viewModel

    override fun init() {
        super.init()
    }

    override fun observeLiveData() {
        // Ids not listed below are ignored.
        viewModel.clickedViewId.observe(this){
            when(it){
                LauncherResources.Id.cst_sensor_guide2_video ->{
                    val videoTitle = getString(LauncherResources.StringRes.common_disposable_endoscope_video_connection)
                    // The number 5 is passed to the player as is.
                    PlayerConfig.openVideoPlayer(5, videoTitle)
                }
                // Back and next post cursor positions 1 and 3. Changing the guide order means
                // changing these numbers.
                LauncherResources.Id.tv_pre_step -> RxBusManager.getInstance().post(CursorPosition(1))
                LauncherResources.Id.tv_next_step -> RxBusManager.getInstance().post(CursorPosition(3))
            }
        }
    }
}
