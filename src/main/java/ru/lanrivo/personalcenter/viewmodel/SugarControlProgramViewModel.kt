/*
 * Loads the health plan from the model and shows it through observable fields and LiveData. It
 * also keeps the plan's link and entity for later navigation. The default card navigates to a
 * fixed route and logs analytics event 123. The programme card works only after a plan with a
 * non-empty link has loaded. It then clears the programme flag in AppState and in LiveData before
 * opening a route with the link and plan attached.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.SugarControlProgramEntity
import ru.lanrivo.personalcenter.R
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.ObservableString
import androidx.lifecycle.MutableLiveData
import unnamed.PersonalCenterViewModel2 as PersonalCenterViewModel
import unnamed.ResultCallback2 as ResultCallback
import unnamed.Router

class SugarControlProgramViewModel(application: Application) :
    BaseViewModel<PersonalCenterViewModel>(application)  {

    val planName = ObservableString<String>()
    val planDesc = ObservableString<String>()
    /**
     * Starts false and turns true only after a non-null plan arrives; no shown code sets it back
     * to false.
     */
    val loadedState = MutableLiveData<Boolean>(false)
    /**
     * Set true only by fetchPlan when AppState's flag is on, and set false by the programme click.
     */
    val programmeEnabled = MutableLiveData<Boolean>(false)
    private var planLink: String? = null
    /**
     * Both planLink and planEntity stay null until the first successful fetch.
     */
    private var planEntity: SugarControlProgramEntity? = null


    override fun createModel(): PersonalCenterViewModel {
        return PersonalCenterViewModel(this)
    }


    fun fetchPlan() {
        model.getHealthPlan(object : ResultCallback<SugarControlProgramEntity, Any> {
            override fun onSuccess(entity: SugarControlProgramEntity?, msg: String?) {
                // A null entity leaves every field and both LiveData values unchanged.
                entity?.let {
                    planEntity = it
                    planName.set(it.planName)
                    planDesc.set(it.planDesc)
                    planLink = it.planLink

                    loadedState.setValue(true)
                    // When the flag is off nothing is written, so an earlier value stays in place.
                    if(AppState.isProgrammeEnabled()) {
                        programmeEnabled.setValue(true)
                    }
                }
            }

            // Failure and error are ignored, so loadedState stays false and the programme card
            // does nothing.
            override fun onFailure(code: Int, msg: String?, data: Any?) = Unit

            override fun onError(msg: String?) = Unit
        })
    }


    /**
     * Clicks on any other view id are ignored.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cst_default -> {
                Router.getInstance()
                    .build(decodeChars(15, 60, 764))
                    .navigation()
                // The two arrays are paired by index: the first key goes with the user id and the
                // second with the fixed value.
                AnalyticsTracker.logEvent(
                    123,
                    arrayOf(
                        decodeChars(60, 72, 16),
                        decodeChars(72, 88, 7341)
                    ),
                    arrayOf(
                        AppState.getUserId(),
                        decodeChars(104, 110, 5527)
                    )
                )
            }
            R.id.cst_programme_one -> {
                // Returning here keeps the flag and LiveData as they were when no link has loaded.
                if(planLink.isNullOrEmpty()) return
                // The flag is cleared in storage and in LiveData, so both agree once the next
                // screen opens.
                AppState.setProgrammeEnabled(false)
                programmeEnabled.setValue(false)
                Router.getInstance()
                    .build(decodeChars(110, 119, 593))
                    .withString(decodeChars(119, 122, 11843), planLink)
                    .withSerializable(decodeChars(122, 135, 11328), planEntity)
                    .navigation()
            }
        }
    }

    companion object {
        private val encodedChars = shortArrayOf(3891, 3874, 3874, 3902, 3899, 3889, 3891, 3878, 3899, 3901, 3900, 5026, 5053, 5041, 5027, 723, 652, 665, 654, 655, 659, 658, 669, 656, 723, 671, 665, 658, 648, 665, 654, 723, 655, 649, 667, 669, 654, 723, 671, 659, 658, 648, 654, 659, 656, 723, 652, 654, 659, 667, 654, 669, 657, 723, 664, 665, 648, 669, 661, 656, 113, 96, 96, 93, 127, 116, 117, 124, 79, 102, 113, 98, 7371, 7384, 7363, 7374, 7385, 7364, 7362, 7363, 7395, 7372, 7360, 7368, 7410, 7387, 7372, 7391, 2712, 2714, 2699, 2750, 2703, 2703, 2738, 2704, 2715, 2714, 2737, 2718, 2706, 2714, 2775, 2774, -29873, -25037, 30256, 26945, 28718, 32223, 638, 550, 564, 563, 638, 572, 560, 568, 575, 11830, 11825, 11823, 11315, 11317, 11303, 11297, 11314, 11295, 11299, 11311, 11310, 11316, 11314, 11311, 11308)

        /**
         * Same table-plus-key scheme: each entry in the range start to end minus one is XORed with
         * key.
         */
        private fun decodeChars(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in chars.indices) {
                chars[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
