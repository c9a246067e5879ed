/*
 * Fetches one page of BgmReportEntity reports and publishes it through reportList. page and
 * pageSize come from the caller, and a fixed 1 is passed as the third argument.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.BgmReportEntity
import unnamed.MutableEvent
import unnamed.PersonalCenterViewModel2
import unnamed.ResultCallback2

class FingerBloodReportViewModel(application: Application) :
    BaseViewModel<PersonalCenterViewModel2>(application) {

    var reportList = MutableEvent<List<BgmReportEntity>>()

    override fun createRepository(): PersonalCenterViewModel2 = PersonalCenterViewModel2(this)

    fun loadReports(page: Int, pageSize: Int) {
        repository.getBgmReports(page, pageSize, 1, object : ResultCallback2<List<BgmReportEntity>, Any> {
            override fun onSuccess(result: List<BgmReportEntity>?, msg: String?) {
                // The result is published even when null, so observers must handle a missing list;
                // errors and failures publish nothing.
                reportList.setValue(result)
            }

            override fun onError(msg: String?) {}

            override fun onFailure(
                number: Int,
                msg: String?,
                result: Any?
            ) {
            }
        })
    }
}
