package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity

/**
 * The model of pen-binding step five: it registers the scanned pen, with the remark and drug of
 * step four, as the user's pen on the server (DeviceApi.addPenDevice).
 */
class BindNewInjectPenStepFiveModel(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {

    fun addPenDevice(pen: InjectPenResponseEntity, callback: ResultCallback2<Any, Any>) {
        request(ApiClient.getInstance().createService(DeviceApi::class.java).addPenDevice(createJsonBody(pen)), true, callback)
    }
}
