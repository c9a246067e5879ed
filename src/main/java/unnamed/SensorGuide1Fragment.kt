/*
 * Reacts to view clicks that the view model reports. The video card opens a player with a
 * localized title, and the previous and next buttons post CursorPosition 0 or 2 on the bus.
 */
package unnamed

import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.viewmodel.BindSensorGuide1ViewModel

/**
 * 操作指引-1Fragment
 */
class SensorGuide1Fragment : BaseMvvmFragment<SensorGuide1ViewState, BindSensorGuide1ViewModel>() {


    override fun getLayoutId(): Int = R.layout.launcher_fragment_bind_sensor_guide1

    override fun getVariableId(): Int = BR.viewModel

    override fun observeLiveData() {
        // The fragment is the lifecycle owner here, so updates stop when it is destroyed. A null
        // or unmatched id does nothing.
        viewModel.clickedViewId.observe(this) { onConnectionStatus(it) }
    }

    override fun init() {
        super.init()
    }

    private fun onConnectionStatus(it: Int?) {
        when (it) {
            R.id.cst_sensor_guide1_video -> {
                val videoTitle = getString(R.string.common_disposable_endoscope_video_connection)
                PlayerConfig.openVideoPlayer(
                    4,
                    videoTitle
                )
            }
            R.id.tv_pre_step -> RxBusManager.getInstance().post(CursorPosition(0))
            R.id.tv_next_step -> RxBusManager.getInstance().post(CursorPosition(2))

        }
    }
}
