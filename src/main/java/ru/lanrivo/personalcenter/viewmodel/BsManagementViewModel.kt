/*
 * Holds screen state for glucose range settings and personal info: observable subtitle, title,
 * search text and loading flag, plus events for tab clicks and loaded personal info. Each resume
 * asks the repository for server info, decrypts a non-null reply into a PersonalInfoEntity, stores
 * it in AppState and then emits it. The subtitle is built from the minimum and maximum values read
 * from AppState. Saves and notify toggles go to the repository with the callback classes defined
 * alongside.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity
import unnamed.AppState
import unnamed.CryptoHelper
import unnamed.GlucoseStats2
import unnamed.MutableEvent
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.PersonalCenterViewModel2
import unnamed.ResultCallback2

class BsManagementViewModel(application: Application) :
    BaseViewModel<PersonalCenterViewModel2>(application) {
    private companion object {
        /**
         * Packed character data that is read only through decode, with each call taking one slice
         * and its own key.
         */
        private val ENCODED = shortArrayOf(
            6195, 6178, 6178, 6206, 6203, 6193, 6195, 6182, 6203, 6205, 6204, 4289, 4300, 4289,
            6062, 6056, 6078, 6057, 6034, 6079, 8172, 8179, 8191, 8173, 10418, 10407, 10416, 10417, 10413, 10412, 10403,
            10414, 10379, 10412, 10404, 10413, 10375, 10412, 10422, 10411, 10422, 10427, 1583, 1632, 1654, 1639, 1598,
            1580, 1581, 4113, 4190, 4168, 4185, 4096, 4114, 4115, 11356, 11283, 11269, 11284, 11341, 11359, 11358
        )

        // 按异或还原字符串常量
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start, so end is exclusive; decode(11, 14, key) reads
            // indices 11, 12 and 13 and yields three characters.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // The XOR result is narrowed to a Char, which keeps only its low 16 bits.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    val checkedId = MutableEvent<Int>()
    var searchText = ObservableString("")
    var subtitle = ObservableString("")
    var personalInfo = MutableEvent<PersonalInfoEntity>()
    val loading = ObservableBoolean2(false)
    val title = ObservableString("")
    override fun createRepository(): PersonalCenterViewModel2 = PersonalCenterViewModel2(this)
    /**
     * Joins the formatted minimum and maximum with a three-character separator from decode;
     * showOriginal goes unchanged to both formatGlucose calls, so both bounds use the same format.
     */
    fun updateSubtitle(showOriginal: Boolean) {
        subtitle.set(
            GlucoseStats2.formatGlucose(
                AppState.getTargetRangeMin(), showOriginal
            ).toString() + decode(11, 14, 4321) + GlucoseStats2.formatGlucose(AppState.getTargetRangeMax(), showOriginal)
        )
    }

    fun submitRecord(record: String, upload: Boolean) {
        // The record string is not sent to the repository; PersonalSaveCallback keeps it and marks
        // it true in AppState only after the repository reports success.
        repository.setNotifyEnabled(upload, PersonalSaveCallback(record))
    }

    fun onTabChecked(v: View) {
        // checkedId carries the clicked view's resource id, so observers must compare it against
        // view ids.
        checkedId.setValue(v.id)
    }

    fun savePersonalInfo(personalInfoEntity: PersonalInfoEntity) {
        // Errors and failures are shown as toasts by ToastErrorCallback, and success changes
        // nothing here.
        repository.savePersonalInfo(personalInfoEntity, ToastErrorCallback())
    }

    override fun onResume() {
        // Server info is fetched again on every resume, with false as the first argument.
        super.onResume()
        repository.getServerInfo(false, object : ResultCallback2<String, Any> {
            // Errors and failures are ignored, so personalInfo keeps its last value.
            override fun onError(msg: String?) {
            }

            override fun onFailure(
                number: Int,
                msg: String?,
                result: Any?
            ) {

            }

            override fun onSuccess(
                s: String?,
                msg: String?
            ) {
                s?.let {
                    // AppState is updated before the event fires, so observers that read AppState
                    // already see the new entity.
                    val personalInfoEntity = CryptoHelper.decryptPersonalInfo(s)
                    AppState.setPersonalInfo(personalInfoEntity)
                    personalInfo.setValue(personalInfoEntity)
                }
            }
        })
    }
}
