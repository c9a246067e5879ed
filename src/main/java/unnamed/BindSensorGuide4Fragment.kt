/*
 * Shows the fourth step of the sensor binding guide and turns clicks reported by its view model
 * into app-wide actions. init casts the host activity once, onResume picks the step image from it,
 * and observeLiveData maps each clicked view ID to a video, a bus event that moves back a step, or
 * a confirmation popup that closes the guide.
 */
package unnamed

import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.guide.BindSensorGuideActivity
import ru.lanrivo.launcher.pop.ConfirmFittingPopup
import ru.lanrivo.launcher.viewmodel.BindSensorGuide4ViewModel

class BindSensorGuide4Fragment : BaseMvvmFragment<LauncherFragmentBindSensorGuide4Binding, BindSensorGuide4ViewModel>() {
    /**
     * Stays null when the fragment sits in any other activity; onResume then falls back to the
     * original step image.
     */
    var activity2: BindSensorGuideActivity? = null

    override fun init() {
        super.init()
        activity2 = activity as? BindSensorGuideActivity
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.launcher_fragment_bind_sensor_guide4
    }

    override fun getVariableId(): Int {
        return BR4.viewModel
    }

    override fun onResume() {
        super.onResume()
        // This is evaluated on every resume rather than once in init, so the image follows
        // whatever X1 returns at that moment.
        val type = activity2?.X1() == true
        binding.ivStepDetail.setImageResource(
            if (type) {
                R.drawable.ic_sensor_guide4_step_detail_new
            } else {
                R.drawable.ic_sensor_guide4_step_detail
            }
        )
    }

    override fun observeLiveData() {
        viewModel.clickedViewId.observe(this) {
            when (it) {
                R.id.cst_sensor_guide4_video -> {
                    PlayerConfig.openVideoPlayer(7, getString(R.string.common_disposable_endoscope_video_connection))
                }

                R.id.tv_pre_step -> {
                    // This only posts cursor position 3 on the bus, and whichever listener
                    // receives that event performs the move back.
                    RxBusManager.getInstance().post(CursorPosition(3))
                }

                R.id.tv_next_step -> {
                    PopupBuilder.Builder(requireActivity())
                        .asCustom(ConfirmFittingPopup(requireActivity()) {
                            RxBusManager.getInstance().post(CloseSensorGuideEvent())
                        })
                        .show()
                }
            }
        }
    }
}
