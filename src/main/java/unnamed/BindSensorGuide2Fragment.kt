/*
 * A guide step screen that reacts to clicks reported by BindSensorGuide2ViewModel: the video area
 * opens the player with a localized title, and the previous and next buttons post CursorPosition 1
 * and 3 on the RxBus.
 */
package unnamed

import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.viewmodel.BindSensorGuide2ViewModel

/** 描述：绑定传感器指南2 */
class BindSensorGuide2Fragment : BaseMvvmFragment<ViewDataBinding3, BindSensorGuide2ViewModel>() {
    override fun getLayoutId() = R.layout.launcher_fragment_bind_sensor_guide2
    override fun getVariableId(): Int = BR4.viewModel

    override fun init() {
        super.init()
    }

    override fun observeLiveData() {
        // Observed with the fragment as owner; any view id not matched below is ignored, since the
        // when has no else branch.
        viewModel.clickedViewId.observe(this){
            when(it){
                R.id.cst_sensor_guide2_video ->{
                    val videoTitle = getString(R.string.common_disposable_endoscope_video_connection)
                    PlayerConfig.openVideoPlayer(5, videoTitle)
                }
                R.id.tv_pre_step -> RxBusManager.getInstance().post(CursorPosition(1))
                R.id.tv_next_step -> RxBusManager.getInstance().post(CursorPosition(3))
            }
        }
    }
}
