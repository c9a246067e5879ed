/*
 * Requests one page of user life events. fetchLifeEvents builds the getUserActionPage call from a
 * service created once for each presenter instance. It passes that call, together with the
 * caller's callback, to the inherited request method.
 */
package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity

class LifeEventPresenter(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {


    val service = ApiClient.getInstance().createService(
        ApiService::class.java
    )

    fun fetchLifeEvents(
        pageNum: Int, pageSize: Int,
        callback: ResultCallback2<LifeEventEntity?, Any?>?
    ) {
        AppState.getUserId()
        val observable = service.getUserActionPage(
            pageNum, pageSize
        )
        request(observable, callback)
    }
}
