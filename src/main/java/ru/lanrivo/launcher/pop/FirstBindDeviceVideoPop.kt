/*
 * Shows a centred popup whose data-bound layout receives a VideoCallback. Each of its three
 * handlers calls the popup's z() first, and the device-full handler then opens the video player
 * with a fixed code and a localized string.
 */
package ru.lanrivo.launcher.pop

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.launcher.R
import unnamed.DefaultBindingComponent
import unnamed.LauncherPopFirstBindDeviceVideoBinding
import unnamed.PlayerConfig

class FirstBindDeviceVideoPop(context: Context) : CenterPopupView(
    context
) {

    override fun getImplLayoutId(): Int {
        return R.layout.launcher_pop_first_bind_device_video
    }

    override fun onCreate() {
        super.onCreate()
        // The nullable cast lets a null binding pass without throwing, and in that case no
        // callback is set.
        val binding = DefaultBindingComponent.bind(popupImplView) as LauncherPopFirstBindDeviceVideoBinding?
        binding?.setCallback(VideoCallback(context))
    }

    /**
     * Declared inner so the handlers can reach the enclosing popup's z().
     */
    inner class VideoCallback(val context: Context) {
        fun onDeviceFull() {
            this@FirstBindDeviceVideoPop.z()
            PlayerConfig.openVideoPlayer(
                9,
                context.getString(R.string.common_device_full_wear_video)
            )
        }

        fun onBackPressed() {
            this@FirstBindDeviceVideoPop.z()
        }

        fun onCloseClick() {
            this@FirstBindDeviceVideoPop.z()
        }
    }

}
