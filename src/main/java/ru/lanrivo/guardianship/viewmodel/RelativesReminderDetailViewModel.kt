/*
 * Backs a relatives reminder detail screen with two requests: saving an alarm scene and changing a
 * scene's enabled state. Each request goes through the model from createModel. The server message
 * is shown as a short toast on success or failure, and the success payload is posted to that
 * request's own LiveData for the screen to observe.
 */
package ru.lanrivo.guardianship.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity
import ru.lanrivo.common.entity.guardianship.RelativesScenesEnableEntity
import unnamed.GuardianshipViewModel
import unnamed.ObservableString as ObservableField
import unnamed.ResultCallback2 as ResultCallback

class RelativesReminderDetailViewModel(application: Application) : BaseViewModel<GuardianshipViewModel>(application) {

    /**
     * Set by onClick with the id of the tapped view, so one observer can branch on which control
     * was pressed.
     */
    var clickedViewId = MutableLiveData<Int>()
    var reminderTitle = ObservableField("")
    var alarmTime = ObservableField("")
    var sceneName = ObservableField("")
    var remark = ObservableField("")
    var repeatDays = ObservableField("")
    var sceneId = ObservableField("")
    var enableState = ObservableField("")
    var enableFlag = ObservableField(0)
    var sceneType = ObservableField(0)

    var alarmSceneResult = MutableLiveData<String>()
    var enableResult = MutableLiveData<Any>()

    override fun createModel() = GuardianshipViewModel(this)

    fun saveAlarmScene(alarmSceneDTO: RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO?) {
        // A null alarmSceneDTO throws NullPointerException here, before any request is sent.
        model.updateAlarmScene(alarmSceneDTO!!, object : ResultCallback<String, Any> {
            override fun onSuccess(result: String?, message: String?) {
                ToastUtils.showShort(message)
                // postValue hands the result to the main thread, so it can be called from the
                // callback thread; if several posts arrive before dispatch, observers see only the
                // last one.
                alarmSceneResult.postValue(result)
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                ToastUtils.showShort(message)
            }

            // Errors are dropped here with no toast and no LiveData update.
            override fun onError(message: String?) {}
        })
    }

    fun enableScene(name: String?, id: String) {
        // The request pairs the given id with a fixed false value.
        val relativesAlarmDetailRequestEntity = RelativesScenesEnableEntity(id, false)

        model.updateScenesEnable(
            relativesAlarmDetailRequestEntity,
            object : ResultCallback<Any, Any> {
                override fun onSuccess(result: Any?, message: String?) {
                    ToastUtils.showShort(message)
                    enableResult.postValue(result)
                }

                override fun onFailure(code: Int, message: String?, data: Any?) {
                    ToastUtils.showShort(message)
                }

                override fun onError(message: String?) {}
            }
        )
    }

    fun onClick(view: View) {
        clickedViewId.postValue(view.id)
    }
}
