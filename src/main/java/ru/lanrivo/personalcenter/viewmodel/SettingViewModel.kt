/*
 * Reads the app's version name when the screen model is created and exposes it in two observable
 * strings: the full name and its leading segment. checkAppUpdate forwards a request to the model
 * and publishes only a non-null result as an event. Clearing a device's glucose data releases BLE,
 * waits, deletes the stored device and glucose records, saves a key, stops BLE and then resets
 * state. The reset logs out and closes the screen. With no device name or sensor number, the reset
 * runs straight away.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.personalcenter.AppUpdateEntity
import unnamed.AppState
import unnamed.BleManager
import unnamed.DataBaseDealRepository as DeviceDataRepository
import unnamed.MutableEvent
import unnamed.NullEmptyUtils
import unnamed.ObservableString
import unnamed.PersonalCenterViewModel2 as PersonalCenterViewModel
import unnamed.ResultCallback2 as ResultCallback

class SettingViewModel(application: Application) : BaseViewModel<PersonalCenterViewModel>(application) {
    @JvmField
    var firstVersion = ObservableString<String>()
    @JvmField
    var currentVersion = ObservableString<String>()


    override fun onCreate() {
        super.onCreate()
        try {
            val versionNameAll = com.blankj.utilcode.util.AppUtils.getAppVersionName()
            if (NullEmptyUtils.isNotEmpty(versionNameAll)) {
                currentVersion.set(versionNameAll)
                // The name is split on a pattern from the table and the first piece is kept; if
                // the pattern never matches, that piece is the whole name, so both fields hold the
                // same text.
                firstVersion.set(versionNameAll.split(decodeChars(30, 32, 31857).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the version fields stay unset instead of crashing
            // creation.
            LogUtils.dTag(decodeChars(32, 37, 27663), e.message)
        }
    }

    @JvmField
    var appUpdate = MutableEvent<AppUpdateEntity>()
    /**
     * The type is passed to the model unchanged; failure and error callbacks do nothing, so no
     * event fires then.
     */
    fun checkAppUpdate(type: Int) {
        model.checkAppUpdate(type, object : ResultCallback<AppUpdateEntity, Any> {
            override fun onSuccess(entity: AppUpdateEntity?, msg: String) {
                entity?.let { appUpdate.setValue(it) }
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) = Unit

            override fun onError(msg: String?) = Unit
        })
    }

    /**
     * 清除用户血糖数据
     */
    fun deleteBloodGlucoseByBle(context: Context?) {
        val device = DeviceManager.getInstance().deviceEntity
        val deviceCode = device.deviceName
        val sensorNum = device.sensorNum
        // Without both identifiers there is nothing to delete, so the method only resets and never
        // shows loading.
        if (deviceCode.isNullOrEmpty() || sensorNum.isNullOrEmpty()) {
            resetDeviceState(context)
            return
        }
        // The user id, device name and sensor number together scope both deletions and the stored
        // key.
        val NDtime = AppState.getUserId()
        showLoading("")
        // The coroutine runs in viewModelScope, so it is cancelled if this view model is cleared
        // first.
        viewModelScope.launch {
            BleManager.getInstance().release()
            delay(2000)
            val dataBaseDealRepository = DeviceDataRepository()
            dataBaseDealRepository.deleteDevice(NDtime, deviceCode, sensorNum)
            dataBaseDealRepository.deleteBloodGlucose(NDtime, deviceCode, sensorNum)
            // The key is built from the same three values used for the deletions.
            AppState.setLastBloodGlucoseKey(AppState.buildBloodGlucoseKey(NDtime, deviceCode, sensorNum))
            BleManager.getInstance().stop()
            dismissLoading()
            // The reset runs last, after loading is dismissed, because it finishes the screen.
            resetDeviceState(context)
        }
    }

    /**
     * 重置设备状态
     */
    fun resetDeviceState(context: Context?) {
        // 设置重置标志
        AppState.logout(context, true)
        // Finishing follows logout, so the screen closes only once the reset flag is set.
        finish()
    }


    override fun createModel(): PersonalCenterViewModel = PersonalCenterViewModel(this)

    companion object {
        private val encodedChars = shortArrayOf(7914, 7931, 7931, 7911, 7906, 7912, 7914, 7935, 7906, 7908, 7909, 26143, 26141, 26124, 26169, 26120, 26120, 26158, 26141, 26122, 26123, 26129, 26135, 26134, 26166, 26137, 26133, 26141, 26192, 26193, 31789, 31839, 27754, 27773, 27773, 27744, 27773)

        // Each entry in the range from start up to but not including end is XORed with key to give
        // one char; end minus start sets the length.
        private fun decodeChars(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in chars.indices) {
                chars[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
