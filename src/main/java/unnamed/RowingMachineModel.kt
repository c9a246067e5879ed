package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.actionRecord.ActionData
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity

/**
 * The rowing machine screen's model: it sends a finished session to the server as a sports action
 * record (ApiService2.addAction); the server answers with the record's id.
 */
class RowingMachineModel(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {

    fun saveRecord(entity: ActionRecordEntity, actionData: ActionData, deviceId: String?, callback: ResultCallback2<String?, Any?>) {
        val body = LinkedHashMap<String, Any?>()
        body["sceneType"] = entity.getSceneType()
        body["type"] = entity.getType()
        body["actionStartTime"] = entity.getStartTime()
        body["actionEndTime"] = entity.getEndTime()
        body["oneHoursRepeatClockIn"] = entity.getOneHoursRepeatClockIn()
        body["deviceId"] = deviceId
        body["actionData"] = actionData
        @Suppress("UNCHECKED_CAST")
        request(ApiClient.getInstance().createService(ApiService2::class.java).addAction(createJsonBody(body)), true,
            callback as ResultCallback2<String, Any>)
    }
}
