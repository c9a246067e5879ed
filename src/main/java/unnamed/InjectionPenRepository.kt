package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.AddInjectPenRecordRequestEntity
import ru.lanrivo.common.entity.Device.InjectRecordResponseEntity

/**
 * The pen screen's server calls: the pen's latest record serial held on the server, its injection
 * records page by page, and the upload of records read from the pen.
 */
class InjectionPenRepository(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {
    private val api: DeviceApi = ApiClient.getInstance().createService(DeviceApi::class.java)

    fun queryLastIndex(showLoading: Boolean, penId: String?, callback: ResultCallback2<Int, Any>) {
        request(api.getPenLatestIndex(penId), showLoading, callback)
    }

    fun queryInjectRecords(showLoading: Boolean, penId: String?, pageNum: Int, pageSize: Int, callback: ResultCallback2<InjectRecordResponseEntity, Any>) {
        request(api.getPenDataList(penId, pageNum, pageSize, AppState.getUserId()), showLoading, callback)
    }

    fun addInjectRecords(showLoading: Boolean, entity: AddInjectPenRecordRequestEntity, callback: ResultCallback2<Any, Any>) {
        request(api.addPenData(createJsonBody(entity)), showLoading, callback)
    }
}
