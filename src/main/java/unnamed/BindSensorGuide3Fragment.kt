/*
 * Third page of the sensor-binding guide, which reacts to whichever view id the view model's
 * clickedViewId LiveData reports. The video tile opens the player with a localized
 * connection-video title. The previous and next buttons post cursor position 2 or 4 on the RxBus
 * for other subscribers. getVariableId tells the data binding to expose the view model as the
 * layout's viewModel variable.
 */
package unnamed

import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.viewmodel.BindSensorGuide3ViewModel

class BindSensorGuide3Fragment : BaseMvvmFragment<LauncherFragmentBindSensorGuide3Binding, BindSensorGuide3ViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.launcher_fragment_bind_sensor_guide3
    }

    override fun observeLiveData() {
        with(viewModel) {
            clickedViewId.observe(
                this@BindSensorGuide3Fragment,
                { onVideoCodeChanged(it) })
        }
    }

    /**
     * A null id, or any id not listed below, falls through the when and does nothing.
     */
    private fun onVideoCodeChanged(codeEnum: Int?) {
        when (codeEnum) {
            R.id.cst_sensor_guide3_video -> {
                val videoOpenTitle =
                    getString(R.string.common_disposable_endoscope_video_connection)
                PlayerConfig.openVideoPlayer(6, videoOpenTitle)
            }

            R.id.tv_pre_step -> {
                RxBusManager.getInstance()
                    .post(CursorPosition(2))
            }

            R.id.tv_next_step -> {
                RxBusManager.getInstance()
                    .post(CursorPosition(4))

            }
        }
    }

    override fun init() {
        super.init()
    }

    override fun getVariableId(): Int {
        return BR4.viewModel
    }
}
