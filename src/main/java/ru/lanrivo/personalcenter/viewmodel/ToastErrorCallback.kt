/*
 * Reports repository errors to the user: failure and error messages appear as short toasts, and
 * success does nothing. BsManagementViewModel.savePersonalInfo uses it when only failures need
 * feedback.
 */
package ru.lanrivo.personalcenter.viewmodel

import com.blankj.utilcode.util.ToastUtils
import unnamed.ResultCallback2

class ToastErrorCallback :ResultCallback2<Any, Any> {
     override  fun onSuccess(data: Any?, s: String) {


    }

     override  fun onFailure(
        number: Int,
        s: String,
        result: Any?
    ) {
        ToastUtils.showShort(s)

    }

     override  fun onError(msg: String) {
        ToastUtils.showShort(msg)

    }


}
