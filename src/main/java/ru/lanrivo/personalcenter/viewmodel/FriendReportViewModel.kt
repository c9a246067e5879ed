/*
 * Loads one page of a followed friend's report, with an optional type filter, and publishes it
 * through reportLiveData.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.MyFollowFriendReportEntity
import unnamed.MutableEvent
import unnamed.PersonalCenterViewModel2
import unnamed.ResultCallback2

class FriendReportViewModel(application: Application) :
    BaseViewModel<PersonalCenterViewModel2>(application) {

    var reportLiveData = MutableEvent<MyFollowFriendReportEntity>()

    override fun createRepository(): PersonalCenterViewModel2 = PersonalCenterViewModel2(this)

    fun loadFriendReport(page: Int, pageSize: Int, type: String?) {
        // The argument order differs from this method's own parameters: type comes first, then
        // page and pageSize.
        repository.getFollowFriendReport(type, page, pageSize, object :
            ResultCallback2<MyFollowFriendReportEntity, Any> {
            override fun onSuccess(t: MyFollowFriendReportEntity?, msg: String) {
                // Null results are dropped, so observers only receive a real entity. Errors and
                // failures also publish nothing, which leaves the previous value in place.
                t?.let {
                    reportLiveData.setValue(t)
                }
            }

            override fun onError(msg: String) {
            }

            override fun onFailure(
                number: Int,
                msg: String,
                result: Any?
            ) {
            }

        })
    }
}
