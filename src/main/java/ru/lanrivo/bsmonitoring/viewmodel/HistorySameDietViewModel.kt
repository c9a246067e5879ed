/*
 * Fetches past meals matching a given diet and posts their records to dietRecords. Paging is
 * carried by the request object's own page number, which callers set before each call.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity
import ru.lanrivo.common.entity.actionRecord.HisSameDietEntity
import ru.lanrivo.common.entity.actionRecord.HisSameDietRequestEntity
import unnamed.ActionRecordViewModel
import unnamed.MutableEvent
import unnamed.ResultCallback2

/** 历史饮食分析(相同饮食) */
class HistorySameDietViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    var currentPage = 1
    val pageSize = 10
    // observable: dietRecords
    val dietRecords: MutableEvent<List<DietAnalysisEntity>?> = MutableEvent()

    override fun createApi(): ActionRecordViewModel = ActionRecordViewModel(this)

    // ===== load same diet history =====
    fun loadSameDiet(request: HisSameDietRequestEntity?) {
        // A null request sends nothing and posts nothing.
        if (request != null) {
            api.loadHisSameDiet(
                request.getPageNum() == 1,
                request,
                object : ResultCallback2<HisSameDietEntity?, Any?> {
                    override fun onFailure(code: Int, msg: String?, data: Any?) {}
                    override fun onSuccess(result: HisSameDietEntity?, msg: String?) {
                        // A null result is dropped; a non-null one posts its records, which may
                        // themselves be null.
                        if (result != null) {
                            dietRecords.post(result.getRecords())
                        }
                    }
                    override fun onError(msg: String?) {}
                }
            )
        }
    }
}
