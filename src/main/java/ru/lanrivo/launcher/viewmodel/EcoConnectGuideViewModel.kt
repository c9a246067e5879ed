/*
 * Drives a two-step connection guide whose state rests on two flags, stepOneChecked and
 * stepTwoChecked. Each flag is mapped to colors for its step's text and icon, and a mediator
 * watches both to switch the action button's background and text color once both are true. Clicks
 * are passed on as view ids, and the sensor list fetched through the model is republished as an
 * event. A database lookup on the IO dispatcher reports when no device is stored for the current
 * id.
 */
package ru.lanrivo.launcher.viewmodel

import android.app.Application
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.EcoSensorListResponseEntity
import ru.lanrivo.launcher.R
import unnamed.DateUtils2
import unnamed.MutableEvent
import unnamed.ResultCallback2
import unnamed.StringConstants6
import unnamed.ViewModelBinding

class EcoConnectGuideViewModel(application: Application) : BaseViewModel<ViewModelBinding>(application) {
    override fun createModel(): ViewModelBinding {
        return ViewModelBinding(this)
    }

    val clickEvent = MutableEvent<Int>()

    val stepOneChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val stepOneTitle = ObservableField<String>("")
    val stepOneDesc = ObservableField<String>("")

    val stepTwoTitle = ObservableField<String>("")
    val stepTwoDesc = ObservableField<String>("")

    /**
     * Recomputed on each change of stepOneChecked: true gives white, false gives color_5c6166.
     */
    val stepOneTextColor: LiveData<Int> = stepOneChecked.map {
        ContextCompat.getColor(context, if(it) R.color.white else R.color.color_5c6166)
    }

    val stepTwoChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val stepThreeTitle = ObservableField<String>("")
    val stepThreeDesc = ObservableField<String>("")

    val stepFourTitle = ObservableField<String>("")
    val stepFourDesc = ObservableField<String>("")

    val stepTwoTextColor: LiveData<Int> = stepTwoChecked.map {
        ContextCompat.getColor(context, if(it) R.color.white else R.color.color_5c6166)
    }

    /**
     * Tint for step one's marker: color_182332 when checked, color_bec0c4 otherwise.
     */
    val stepOneTint: LiveData<Int> = stepOneChecked.map {
        ContextCompat.getColor(context, if(it) R.color.color_182332 else R.color.color_bec0c4)
    }

    val sensorList = MutableEvent<EcoSensorListResponseEntity>()

    /**
     * Starts white and is changed only by updateButtons, so it follows the flags only while
     * buttonBackground has an active observer.
     */
    var buttonTextColor = ObservableField(ContextCompat.getColor(context, R.color.white))

    /**
     * A MediatorLiveData listens to its sources only while it is observed; on becoming active both
     * sources deliver their current values, so updateButtons runs and sets the initial state from
     * the false defaults.
     */
    val buttonBackground: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(stepOneChecked) {
            updateButtons()
        }
        addSource(stepTwoChecked) {
            updateButtons()
        }
    }

    /**
     * Both checks need exactly true, so a null flag counts as unchecked; true and false gives the
     * white drawable and common_eco_light_color text, true and true gives the primary drawable and
     * white text. It sets LiveData.value, so it must run on the main thread.
     */
    fun updateButtons() {
        (buttonBackground as MediatorLiveData<Int>).value = if(stepOneChecked.value==true && stepTwoChecked.value == true){
            R.drawable.bg_radius12_primary_color_solid
        }else{
            R.drawable.bg_radius12_white_solid
        }

        buttonTextColor.set(ContextCompat.getColor(context,if(stepOneChecked.value==true && stepTwoChecked.value == true) R.color.white else R.color.common_eco_light_color))
    }

    fun fetchSensorList(){
        // Only onSuccess publishes, and it posts the data even when null; the error and failure
        // callbacks leave sensorList untouched.
        model.requestSensorList(true,object : ResultCallback2<EcoSensorListResponseEntity,Any?>{
            override fun onError(msg: String?) {

            }

            override fun onSuccess(
                data: EcoSensorListResponseEntity?,
                msg: String?
            ) {
                sensorList.value = data
            }

            override fun onFailure(code: Int, msg: String?, any: Any?) {

            }
        })
    }

    fun onViewClicked(view: View) {
        // Passes on only the tapped view's id; the view itself is not kept.
        clickEvent.value = view.id
    }

    val noDeviceEvent = MutableEvent<Boolean>()

    /** Whether the new device is registered at the server, and whether it is connected. */
    private val registeredState = MutableLiveData<Boolean>(false)
    private val connectedState = MutableLiveData<Boolean>(false)

    /**
     * Returns the mutable instance itself, so callers can both observe and set the flag.
     */
    fun getRegisteredState(): MutableLiveData<Boolean> = registeredState

    fun getConnectedState(): MutableLiveData<Boolean> = connectedState

    // Signals when no device is stored locally, unless either flag disables the lookup
    fun queryLocalHasDevice(){
        if(StringConstants6.deviceQueryDisabled||StringConstants6.deviceCheckDisabled){
            return
        }
        viewModelScope.launch {
            // The DAO call runs on the IO dispatcher and its result returns to viewModelScope's
            // main-thread context, where setting noDeviceEvent is allowed; the job is cancelled
            // when the ViewModel is cleared.
            val deviceExists = withContext(Dispatchers.IO){
                AppDatabase.getInstance().deviceDao().isDeviceExists(DateUtils2.currentDeviceId())
            }
            // An existing device raises nothing, so observers hear only the missing case.
            if(!deviceExists){
                noDeviceEvent.value = true
            }
        }
    }
}
