/*
 * Backs a screen where the user enters a phone number to get a verification code. phone is a
 * LiveData and the only source of buttonBackground, which switches drawable once the text reaches
 * 11 characters. onGetCodeClick validates the phone and, only if it is valid, calls
 * requestVerifyCode. That asks LoginRepository for an SMS code. On success it routes to another
 * screen with the phone and the int 1 and finishes; failures and errors become toasts.
 */
package ru.lanrivo.login.viewmodel

import android.app.Application
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.login.R as LoginR
import unnamed.LoginRepository
import unnamed.NullEmptyUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData as ObservableBoolean2
import androidx.databinding.ObservableField as ObservableString
import unnamed.PhoneValidator
import unnamed.AppStrings as ResourceHelper
import unnamed.ResultCallback2
import unnamed.Router

class ModifyPasswordViewModel(application: Application) : BaseViewModel<LoginRepository>(application) {
    companion object {
        @JvmStatic
        fun updateButtonBackground(ik: MediatorLiveData<Int>, p0: String) {
            ik.setValue(if (p0.length < 11) LoginR.drawable.bg_radius12_light_color_solid else LoginR.drawable.bg_radius12_primary_color_solid)
        }
		private val encodedChars = shortArrayOf((7491).toShort(), (7506).toShort(), (7506).toShort(), (7502).toShort(), (7499).toShort(), (7489).toShort(), (7491).toShort(), (7510).toShort(), (7499).toShort(), (7501).toShort(), (7500).toShort(), (6482).toShort(), (6489).toShort(), (6488).toShort(), (6495).toShort(), (6480).toShort(), (3180).toShort(), (3132).toShort(), (3104).toShort(), (3105).toShort(), (3131).toShort(), (3095).toShort(), (3113).toShort(), (3128).toShort(), (3128).toShort(), (3108).toShort(), (3121).toShort(), (2620).toShort(), (2603).toShort(), (2621).toShort(), (2603).toShort(), (2618).toShort(), (2609).toShort(), (2622).toShort(), (2607).toShort(), (2621).toShort(), (2621).toShort(), (2617).toShort(), (2593).toShort(), (2620).toShort(), (2602).toShort(), (7436).toShort(), (7438).toShort(), (7455).toShort(), (7480).toShort(), (7455).toShort(), (7449).toShort(), (7426).toShort(), (7429).toShort(), (7436).toShort(), (7491).toShort(), (7481).toShort(), (7493).toShort(), (7448).toShort(), (7455).toShort(), (7449).toShort(), (7426).toShort(), (7429).toShort(), (7436).toShort(), (7493).toShort(), (7431).toShort(), (7428).toShort(), (7436).toShort(), (7426).toShort(), (7429).toShort(), (7476).toShort(), (7451).toShort(), (7427).toShort(), (7428).toShort(), (7429).toShort(), (7438).toShort(), (7476).toShort(), (7429).toShort(), (7428).toShort(), (7455).toShort(), (7470).toShort(), (7430).toShort(), (7451).toShort(), (7455).toShort(), (7442).toShort(), (7490).toShort(), (1065).toShort(), (1067).toShort(), (1082).toShort(), (1053).toShort(), (1082).toShort(), (1084).toShort(), (1063).toShort(), (1056).toShort(), (1065).toShort(), (1126).toShort(), (1052).toShort(), (1120).toShort(), (1085).toShort(), (1082).toShort(), (1084).toShort(), (1063).toShort(), (1056).toShort(), (1065).toShort(), (1120).toShort(), (1058).toShort(), (1057).toShort(), (1065).toShort(), (1063).toShort(), (1056).toShort(), (1041).toShort(), (1086).toShort(), (1062).toShort(), (1057).toShort(), (1056).toShort(), (1067).toShort(), (1041).toShort(), (1064).toShort(), (1057).toShort(), (1084).toShort(), (1059).toShort(), (1071).toShort(), (1082).toShort(), (1041).toShort(), (1067).toShort(), (1084).toShort(), (1084).toShort(), (1057).toShort(), (1084).toShort(), (1127).toShort(), (3857).toShort(), (3854).toShort(), (3842).toShort(), (3856).toShort(), (409).toShort(), (470).toShort(), (448).toShort(), (465).toShort(), (392).toShort(), (410).toShort(), (411).toShort())
		/**
		 * XORs each entry of a slice of the 41-entry table with key. Slice 11-16 gives the initial
		 * verifyCode, and 27-41 gives the second argument to requestSmsCode.
		 */
		private fun decrypt(fromIndex: Int, toIndex: Int, key: Int): String {
			val chars = CharArray(toIndex - fromIndex)
			for (i in 0 until toIndex - fromIndex) {
				chars[i] = (encodedChars[fromIndex + i].toInt() xor key).toChar()
			}
			return String(chars)
		}
    }

    /**
     * Holds the typed phone. buttonBackground follows it, and validatePhone and requestVerifyCode
     * read its current value.
     */
    @JvmField
    var phone: ObservableBoolean2<String> = ObservableBoolean2("")

    @JvmField
    var status: ObservableString<Int> = ObservableString(0)
    /**
     * Starts as the string decoded from slice 11-16 and is sent as is unless something sets it
     * first.
     */
    var verifyCode: ObservableString<String> = ObservableString(decrypt(11, 16, 6417))

    /**
     * Inside apply, this is the mediator itself. As with any MediatorLiveData, the phone source is
     * only observed while the mediator has an active observer.
     */
    val buttonBackground: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(phone) { p0 -> updateButtonBackground(this, p0) }
    }

    override fun createModel(): LoginRepository {
        return LoginRepository(this)
    }

    /**
     * Sends the phone and the current verifyCode. On success it opens another route with the phone
     * and the int 1, then dismisses. Failure and error show the message as a toast.
     */
    fun requestVerifyCode() {
        val str = phone.value
        // verifyCode is read now, before the request, together with the phone.
        val str22 = verifyCode.get()
        val resultCallback2: ResultCallback2<String?, Any> = object : ResultCallback2<String?, Any> {
			// The callback has its own 36-entry table. onSuccess decodes slices 10-20, 20-25 and
			// 25-29 from it.
			private val encodedChars = shortArrayOf((178).toShort(), (186).toShort(), (172).toShort(), (172).toShort(), (190).toShort(), (184).toShort(), (186).toShort(), (8147).toShort(), (8141).toShort(), (8153).toShort(), (2583).toShort(), (2644).toShort(), (2647).toShort(), (2655).toShort(), (2641).toShort(), (2646).toShort(), (2583).toShort(), (2635).toShort(), (2645).toShort(), (2635).toShort(), (2105).toShort(), (2081).toShort(), (2086).toShort(), (2087).toShort(), (2092).toShort(), (9081).toShort(), (9076).toShort(), (9085).toShort(), (9064).toShort(), (-20327).toShort(), (-20335).toShort(), (-20345).toShort(), (-20345).toShort(), (-20331).toShort(), (-20333).toShort(), (-20335).toShort())
			private fun decrypt(fromIndex: Int, toIndex: Int, key: Int): String {
				val chars = CharArray(toIndex - fromIndex)
				for (i in 0 until toIndex - fromIndex) {
					chars[i] = (encodedChars[fromIndex + i].toInt() xor key).toChar()
				}
				return String(chars)
			}

            override fun onError(e: String) {
                showToast(e)
            }

            override fun onSuccess(result: String?, message: String) {
				// str, the phone the code was requested for, is passed on. An edit made while the
				// request is pending does not change it.
				Router.getInstance().build(decrypt(10, 20, 2616)).withString(decrypt(20, 25, 2121), str).withInt(decrypt(25, 29, 8973), 1).navigation()
                // finish runs only on success, after navigation has been started.
                finish()
            }

            // Only the text is shown; the int code and data are dropped.
            override fun onFailure(i: Int, error: String, data: Any?) {
                showToast(error)
            }
        }
        // This decrypt is the companion's, not the callback's, so slice 27-41 comes from the
        // companion table. What happens next is decided by the callback's methods.
        repository.requestSmsCode(str, decrypt(27, 41, 2670), str22, resultCallback2)
    }

	fun validatePhone(): Boolean {
        // The checks run in order and stop at the first failure: empty, then PhoneValidator, then
        // a trimmed length under 11. An empty phone returns false from the first branch. The first
        // and third messages go through showError, and the second goes straight to ToastUtils.
        return if (NullEmptyUtils.isEmpty(phone.value)) {
            val string = ResourceHelper.getString(LoginR.string.login_phone_notEmpty)
            showError(string)
            false
        } else if (!PhoneValidator.isValid(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(LoginR.string.login_phone_not_exsit))
            false
        } else if (phone.value!!.trim { it <= ' ' }.length < 11) {
            val string2 = ResourceHelper.getString(LoginR.string.login_phone_format_error)
            showError(string2)
            false
        } else {
            true
        }
    }

    /**
     * Only tv_getResetPwdCode acts, and the request is sent only when validatePhone returns true.
     */
    fun onGetCodeClick(view: View) {
        if (view.id == LoginR.id.tv_getResetPwdCode) {
            if (!validatePhone()) {
                return
            }
            requestVerifyCode()
        }
    }

    /**
     * The empty and format messages from validatePhone reach showToast through here.
     */
    fun showError(str: String) {
        showToast(str)
    }
}
