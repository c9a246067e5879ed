/*
 * Fetches one page of life-event records through a presenter and posts the list to
 * recordsLiveData. loadRecords sends the current pageNum and pageSize to fetchLifeEvents. Success
 * posts data?.records, while failure and error both post null, so observers cannot tell a failed
 * request from a successful one whose data is null.
 */
package ru.lanrivo.punchrecord.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import unnamed.LifeEventPresenter
import unnamed.MutableEvent
import unnamed.ResultCallback2

class PunchRecordViewModel(application: Application) : BaseViewModel<LifeEventPresenter>(application) {
    var pageNum = 1
    val pageSize = 200
    var recordsLiveData = MutableEvent<MutableList<LifeEventEntity.RecordsDTO>>()

    override fun createModel(): LifeEventPresenter {
        return LifeEventPresenter(this)
    }

    fun loadRecords() {
        presenter.fetchLifeEvents(pageNum, pageSize, object : ResultCallback2<LifeEventEntity?, Any?> {
            override fun onSuccess(data: LifeEventEntity?, msg: String?) {
                recordsLiveData.postValue(data?.records)
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) {
                recordsLiveData.postValue(null)
            }

            override fun onError(msg: String?) {
                recordsLiveData.postValue(null)
            }
        })
    }

}
