/*
 * Fetches the account's online devices through the model and publishes the list on deviceList for
 * observers. refreshDevices calls model.getOnlineDevices with true and posts the result on
 * success, even when it is null. Failures and errors are ignored, so deviceList keeps its last
 * posted value. createModel supplies the GuardianshipViewModel that BaseViewModel exposes as
 * model.
 */
package ru.lanrivo.guardianship.viewmodel

import android.app.Application

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity

import unnamed.GuardianshipViewModel
import unnamed.MutableEvent
import unnamed.ResultCallback2

class AccountDeviceManagerViewModel(application: Application) :
    BaseViewModel<GuardianshipViewModel>(application) {

    /** 在线设备实体数据 */
    val deviceList = MutableEvent<List<OnlineDevicesEntity>>()

    companion object {

        private val encodedChars = shortArrayOf(4210, 4195, 4195, 4223, 4218, 4208, 4210, 4199, 4218, 4220, 4221)

        // Builds a string of end - start chars by XORing each encodedChars entry in [start, end)
        // with key; a range outside the table throws.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun createModel(): GuardianshipViewModel = GuardianshipViewModel(this)

    fun refreshDevices() {
        model.getOnlineDevices(true, object : ResultCallback2<List<OnlineDevicesEntity>, Any> {
            override fun onSuccess(t: List<OnlineDevicesEntity>?, message: String?) {
                deviceList.post(t)
            }

            // Failure and error are deliberately no-ops, so no retry happens and no empty list is
            // posted.
            override fun onFailure(code: Int, message: String?, data: Any?) = Unit

            override fun onError(message: String?) = Unit
        })
    }
}
