/*
 * Backs a feedback screen: it tracks typed content, derives a character count and a background
 * drawable from it, exposes hint and input text, and submits feedback or a summary through the
 * repository. contentText feeds lengthCountSource, which in turn feeds lengthColor, so one text
 * change updates both. fetchSummary hands off to FeedbackSubmitCallback, which writes its result
 * back into categoryList.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.entity.FeedbackBean
import androidx.lifecycle.MediatorLiveData as DerivedLiveData
import unnamed.MutableEvent
import androidx.lifecycle.MutableLiveData
import unnamed.ObservableString
import unnamed.Observer3
import unnamed.PersonalCenterViewModel2
import unnamed.ResultCallback2

class FeedbackViewModel(application: Application) : BaseViewModel<PersonalCenterViewModel2>(application) {
    private companion object {
        /**
         * Strings are built from slices of this array only by decode, with each call using its own
         * key.
         */
        private val ENCODED = shortArrayOf(
            9291, 9306, 9306, 9286, 9283, 9289, 9291, 9310, 9283, 9285, 9284, 10002, 9997, 10006,
            2306, 2386, 2382, 2383, 2389, 2425, 2375, 2390, 2390, 2378, 2399, 7182, 7175, 7180, 7173, 7190, 7178, 7515,
            7435, 7447, 7446, 7436, 7456, 7454, 7439, 7439, 7443, 7430, 11819, 11828, 11832, 11818, 3628, 3631, 3631,
            3630, 3624, 3627, 3625, 3617, 3592, 3631, 3627, 3620, 7755, 7751, 7749, 7768, 7770, 7757, 7771, 7771, 7800,
            7753, 7772, 7744, 54
        )

        // 按异或还原字符串常量
        private fun decode(start: Int, end: Int, key: Int): String {
            // end is exclusive, so decode(70, 71, 6) yields one character, taken from the last
            // entry.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        // 以输入内容的长度更新字数
        private fun bindLengthCount(mediatorLiveData: DerivedLiveData<Int>, content: String?) {
            // content!! throws if contentText is ever set to null, so only non-null strings may be
            // put into it.
            mediatorLiveData.setValue(content!!.length)
        }

        // 字数大于 0 时使用主色背景，否则使用浅色背景
        private fun bindCountColor(colorPipe: DerivedLiveData<Int>, count: Int) {
            // For example, a count of 0 picks the light background and a count of 5 picks the
            // primary-color one.
            colorPipe.setValue(
                if (count > 0) R.drawable.bg_radius12_primary_color_solid else R.drawable.bg_radius12_light_color_solid,
            )
        }
    }

    val contentText = MutableLiveData<String>()
    val lengthCountSource =
        DerivedLiveData<Int>().apply {
            // Each change of contentText recomputes the count through bindLengthCount.
            addSource(contentText, Observer3 { value -> bindLengthCount(this, value) })
        }

    val lengthColor =
        DerivedLiveData<Int>().apply {
            // Starts with the light drawable, so the background has a value before any text
            // arrives.
            setValue(R.drawable.bg_radius12_light_color_solid)
            // Observes the derived count rather than the text, so the color always follows the
            // count.
            addSource(lengthCountSource) { input -> bindCountColor(this, input) }
        }
    /**
     * The hint is decoded once, when the view model is created.
     */
    val hintText = ObservableString(decode(11, 14, 10018))
    val inputText = ObservableString("")

    val categoryList = MutableEvent<List<String>>()
    val clickedId = MutableEvent<Int>()

    override fun createModel(): PersonalCenterViewModel2 = PersonalCenterViewModel2(this)

    fun onClickedView(view: View) {
        // Emits the clicked view's id, and observers decide what each id does.
        clickedId.setValue(view.id)
    }

    fun submitFeedback(feedbackRequest: FeedbackBean) {
        // Success toasts the server message and finishes the screen. Failure and error only
        // toast.
        repository.submitFeedback(true, feedbackRequest, object : ResultCallback2<Any, Any> {
            override fun onSuccess(result: Any?, msg: String?) {
                ToastUtils.showShort(msg)
                // finish() runs after the toast, so the message is queued before the screen
                // closes.
                finish()
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onFailure(number: Int, msg: String?, result: Any?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    fun fetchSummary(summary: String) {
        // The summary goes both to the repository and into the callback, so it can be paired with
        // the reply in categoryList.
        repository.save(true, summary, decode(70, 71, 6), FeedbackSubmitCallback(summary,this))
    }
}
