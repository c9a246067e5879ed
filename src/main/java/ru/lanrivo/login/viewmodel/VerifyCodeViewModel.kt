/*
 * Drives an SMS verification-code screen. A click on the get-code view, gated by the shared step
 * value, sends a phone-number request through the repository. A successful reply updates the
 * subtitle, disables the button and starts a one-minute countdown. The countdown rewrites
 * buttonText each second and re-enables the button when it ends, and onDestroy cancels it.
 * initCountDownTimer must run before any success callback, and setStep must supply a step of 0 or
 * 1 before clicks do anything.
 */
package ru.lanrivo.login.viewmodel

import android.app.Application
import android.os.CountDownTimer
import android.view.View
import ru.lanrivo.login.R.id as IdRes
import ru.lanrivo.login.R.string as StringRes
import unnamed.LoginApi
import androidx.databinding.ObservableField as ObservableString
import unnamed.AppStrings as ResourceUtil
import unnamed.ResultCallback2
import kotlin.jvm.Volatile

class VerifyCodeViewModel(application: Application) : LoginViewModel(application) {
    /**
     * Null until initCountDownTimer assigns it, and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    @Volatile
    var subtitle: ObservableString<String> = ObservableString("")
    @Volatile
    var code: ObservableString<String> = ObservableString("") // 验证码
    @Volatile
    var buttonText: ObservableString<String> = ObservableString(ResourceUtil.getString(StringRes.login_get_verification_code_hint))
    @Volatile
    var codeEnabled: ObservableString<Boolean> = ObservableString(true) // 获取验证码 按钮是否可用
    /**
     * Starts at -1, which matches neither branch in onClick, so clicks are ignored until setStep
     * supplies an observable holding 0 or 1.
     */
    private var step2: ObservableString<Int> = ObservableString(-1)

    override fun createModel(): LoginApi {
        return LoginApi(this)
    }

    /**
     * 成功发送验证码
     */
    fun onCodeSent() {
        subtitle.set(ResourceUtil.formatString(StringRes.login_by_sms_subtitle, phone.value))
        codeEnabled.set(false)
        // The !! throws NullPointerException if initCountDownTimer was never called, so that call
        // must come before any successful request.
        countDownTimer!!.start()
    }

    fun sendSmsCode() {
        // Sends the current phone, code and area code. Both failure paths only show the message
        // and leave the button enabled, so the user can retry at once.
        repository.requestSmsCode(
            phone.value, code.get(), areaCode.get(),
            object : ResultCallback2<String, Any> {
                override fun onSuccess(data: String?, message: String?) {
                    onCodeSent()
                }

                override fun onFailure(
                    errorCodeResId: Int,
                    message: String?,
                    data: Any?
                ) {
                    showToast(message)
                }

                override fun onError(message: String) {
                    showToast(message)
                }
            })
    }

    fun getStep2(): ObservableString<Int> {
        return step2
    }

    fun verifyCode() {
        // Uses the same request and callbacks as sendSmsCode, but the second argument is a fixed
        // decoded constant rather than the code field.
        repository.requestSmsCode(
            phone.value,
            decode(
                shortArrayOf(10613, 10594, 10612, 10594, 10611, 10616, 10615, 10598, 10612, 10612, 10608, 10600, 10613, 10595),
                10535
            ),
            areaCode.get(),
            object : ResultCallback2<String, Any> {
                override fun onSuccess(data: String?, message: String) {
                    onCodeSent()
                }

                override fun onFailure(
                    errorCodeResId: Int,
                    message: String,
                    data: Any?
                ) {
                    showToast(message)
                }

                override fun onError(message: String) {
                    showToast(message)
                }
            })
    }

    // 请求倒计时
    fun initCountDownTimer() {
        // Runs sixty seconds in total, with one tick per second.
        countDownTimer = object : CountDownTimer(1 * 60 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are truncated, so 58400 ms left gives 58 and the text shows "(58"
                // followed by the decoded suffix.
                buttonText.set(
                    ResourceUtil.formatString(
                        StringRes.login_by_sms_code_countDown,
                        "(" + millisUntilFinished / 1000 + decode(shortArrayOf(-13878, -13936), -13895)
                    )
                )
            }

            override fun onFinish() {
                // Formatting with an empty argument clears the countdown part of the label.
                buttonText.set(ResourceUtil.formatString(StringRes.login_by_sms_code_countDown, ""))
                // 重新获取验证码
                codeEnabled.set(true)
            }
        }
    }

    fun setStep(step: ObservableString<Int>) {
        // Replaces the field with the caller's instance, so changes the caller makes later steer
        // onClick.
        step2 = step
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == IdRes.tv_get_code) {
            // 获取验证码
            if (step2.get() == 0) {
                sendSmsCode()
            } else if (step2.get() == 1) {
                verifyCode()
            }
        }
    }

}

// Restores a string stored XOR-encoded with the given key
private fun decode(encoded: ShortArray, key: Int): String {
    val chars = CharArray(encoded.size)
    for (i in encoded.indices) {
        // Each short is widened to Int and XORed with the key, and the low 16 bits become the
        // character.
        chars[i] = (encoded[i].toInt() xor key).toChar()
    }
    return String(chars)
}
