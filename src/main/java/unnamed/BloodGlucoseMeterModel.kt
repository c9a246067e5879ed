package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity
import ru.lanrivo.common.entity.Device.BgmDeviceEntity
import ru.lanrivo.common.entity.Device.ModifyBgmDeviceRequestEntity

/**
 * The meter data screen's data: the meter's readings kept for the user, the meter's status on the
 * server, and the kept meter itself.
 */
class BloodGlucoseMeterModel(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {

    /** The kept readings of this meter and user, given on the main thread. */
    fun loadHistory(userId: String?, snNo: String?, callback: (List<ThirdPartyBloodGlucoseEntity>) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val list = withContext(Dispatchers.IO) {
                AppDatabase.getInstance().thirdPartyBloodGlucoseDao().getAllBloodGlucose2(userId, snNo) ?: emptyList()
            }
            callback(list)
        }
    }

    fun modifyBgmDevice(showLoading: Boolean, entity: ModifyBgmDeviceRequestEntity, callback: ResultCallback2<BgmDeviceEntity, Any?>) {
        request(ApiClient.getInstance().createService(DeviceApi::class.java).updateBgmDevice(createJsonBody(entity)), showLoading, callback)
    }

    /** Forgets the kept meter of this serial number and user. */
    fun removeBinding(snNo: String?, userId: String?) {
        AppDatabase.getInstance().thirdPartyDeviceDao().deleteThirdPartyDevice(snNo, userId)
    }

    /** Forgets the readings kept from this meter for the user. */
    fun saveBinding(snNo: String?, userId: String?) {
        AppDatabase.getInstance().thirdPartyBloodGlucoseDao().deleteThirdPartyBloodGlucose(snNo, userId)
    }
}
