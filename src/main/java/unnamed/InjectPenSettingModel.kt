package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.UpdateInjectPenInfoRequestEntity

/** The pen settings' server calls: new remark or drug (DeviceApi.updatePenDeviceInfo) and the pen's status (unbinding). */
class InjectPenSettingModel(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {
    private val api: DeviceApi = ApiClient.getInstance().createService(DeviceApi::class.java)

    fun updatePenInfo(entity: UpdateInjectPenInfoRequestEntity, callback: ResultCallback2<Any, Any>) {
        request(api.updatePenDeviceInfo(createJsonBody(entity)), true, callback)
    }

    fun updatePenStatus(id: String?, status: Int, callback: ResultCallback2<Any, Any>) {
        request(api.updatePenDeviceStatus(createJsonBody(mapOf("id" to id, "status" to status, "userId" to AppState.getUserId()))), true, callback)
    }
}
