/*
 * Handles the reply to FeedbackViewModel.fetchSummary. On success it emits a two-item list to the
 * view model's categoryList. On failure or error it shows the message as a toast.
 */
package ru.lanrivo.personalcenter.viewmodel

import com.blankj.utilcode.util.ToastUtils
import unnamed.ResultCallback2

class FeedbackSubmitCallback(val summary: String,val model:FeedbackViewModel) : ResultCallback2<String, Any> {


      override    fun onFailure(
        number: Int,
        msg: String?,
        result: Any?
    ) {
        ToastUtils.showShort(msg)

    }

     override  fun onSuccess(
        mkv: String?, msg: String?
    ) {

        // Order matters: index 0 holds the summary that was sent, and index 1 holds the returned
        // string, or an empty string when it is null.
        val list=ArrayList<String>();
        list.add(summary);
        list.add(mkv?:"");
        model.categoryList.setValue(list);



    }

     override  fun onError(msg: String?) {
        ToastUtils.showShort(msg)

    }


}
