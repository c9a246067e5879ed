/*
 * Backs a screen that shows the module of an online device and can switch guardianship mode.
 * loadOnlineDevices fetches the device list through LoginRepository and shows the first device's
 * module, ignoring failure and error. enableGuardianship records the new mode in AppState, clears
 * all activities when the previous mode was not 2, opens another route and finishes.
 * onStartGuardianshipClick calls it with true for one view id.
 */
package ru.lanrivo.login.viewmodel

import android.app.Application
import android.view.View
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity
import ru.lanrivo.login.R as LoginR
import unnamed.AppState
import unnamed.LoginRepository
import androidx.databinding.ObservableField as ObservableString
import unnamed.ResultCallback2
import unnamed.Router

class AccountLoginPromptViewModel(application: Application) : BaseViewModel<LoginRepository>(application) {
    companion object {
		private val encodedChars = shortArrayOf((8953).toShort(), (8936).toShort(), (8936).toShort(), (8948).toShort(), (8945).toShort(), (8955).toShort(), (8953).toShort(), (8940).toShort(), (8945).toShort(), (8951).toShort(), (8950).toShort(), (11107).toShort(), (11040).toShort(), (11053).toShort(), (11065).toShort(), (11042).toShort(), (11055).toShort(), (11044).toShort(), (11107).toShort(), (11041).toShort(), (11053).toShort(), (11045).toShort(), (11042).toShort(), (3871).toShort(), (3840).toShort(), (3852).toShort(), (3870).toShort())
		/**
		 * XORs each entry of a slice with key. enableGuardianship reads slice 11-23 of the 27
		 * entries.
		 */
		private fun decrypt(fromIndex: Int, toIndex: Int, key: Int): String {
			val chars = CharArray(toIndex - fromIndex)
			for (i in 0 until toIndex - fromIndex) {
				chars[i] = (encodedChars[fromIndex + i].toInt() xor key).toChar()
			}
			return String(chars)
		}
    }

    val moduleName: ObservableString<String> = ObservableString("")

    override fun createModel(): LoginRepository {
        return LoginRepository(this)
    }

    fun loadOnlineDevices() {
        repository.fetchOnlineDevices(true, object : ResultCallback2<List<OnlineDevicesEntity>, Any> {
            override fun onSuccess(deviceList: List<OnlineDevicesEntity>, message: String) {
                // A null or empty list leaves moduleName at its last value, which starts as the
                // empty string.
                if (!deviceList.isNullOrEmpty()) {
                    // Only the first device is used. device?.module lets a null element set
                    // moduleName to null.
                    val device = deviceList[0]
                    this@AccountLoginPromptViewModel.moduleName.set(device?.module)
                }
            }

            override fun onFailure(i: Int, error: String, data: Any?) {
            }

            override fun onError(e: String) {
            }
        })
    }

	fun enableGuardianship(enabled: Boolean = false) {
        // The old mode decides whether the stack is cleared. With enabled true the new mode is 2,
        // so a previous 0 clears all activities and a previous 2 does not. With enabled false the
        // mode becomes 0, and a previous 0 still clears.
        val oldStatus = AppState.getGuardianshipMode()
        AppState.setGuardianshipMode(if (enabled) 2 else 0)
        if (oldStatus != 2) {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
        }
        // The route is opened after finishAllActivities, so the new screen is not among those
        // closed.
        Router.getInstance().build(decrypt(11, 23, 11084)).navigation()
        finish()
    }

    fun onStartGuardianshipClick(view: View) {
        // Only tv_start_guardianship_mode acts, and always with enabled true, which sets mode 2.
        if (view.id == LoginR.id.tv_start_guardianship_mode) {
            enableGuardianship(true)
        }
    }
}
