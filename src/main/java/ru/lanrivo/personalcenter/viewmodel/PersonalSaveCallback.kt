/*
 * Marks a record once a save succeeds: the record string becomes an AppState key set to true.
 * Errors and failures leave AppState untouched, so the flag stays unset.
 */
package ru.lanrivo.personalcenter.viewmodel

import unnamed.AppState
import unnamed.ResultCallback2

class PersonalSaveCallback(val record: String) :
    ResultCallback2<Any, Any> {
    override   fun onError(msg: String?) {
    }

    override   fun onFailure(
        number: Int,
        msg: String?,
        result: Any?
    ) {
    }

    override   fun onSuccess(s: Any?,
                                        msg: String?) {
        AppState.putBoolean(
            record,
            true
        )
    }


}
