/*
 * Fetches one page of eco reports for the given page number and size and publishes the response
 * through report. The class keeps no paging state, so callers choose which page to ask for on each
 * call.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.EcoReportListResponseBean

import unnamed.MutableEvent
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.ResultCallback2

class MyReportDynamicViewModel(application: Application) : BaseViewModel<PersonalCenterRepository>(application) {

    var report = MutableEvent<EcoReportListResponseBean>()

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    fun loadReport(pageNum: Int, pageSize: Int) {
        model.getEcoReports(pageNum, pageSize, object : ResultCallback2<EcoReportListResponseBean, Any> {
            override fun onFailure(code: Int, message: String, data: Any?) {
            }

            override fun onSuccess(bean: EcoReportListResponseBean?, message: String) {
                // A null body ends the handler here, so observers see only non-null responses. The
                // failure and error paths publish nothing either.
                bean ?: return
                report.publish(bean)
            }

            override fun onError(message: String) {

            }

        })
    }
}
