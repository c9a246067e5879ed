package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.BgmDeviceEntity
import ru.lanrivo.common.entity.Device.WorryFeeBenefitsEntity

/**
 * The glucose-device hub's server calls: the user's worry-free rights and a meter's record on the server;
 * and the glucose points kept in the app's database (the table the glucose charts read).
 */
class BloodGlucoseRepository(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {
    private val api: DeviceApi = ApiClient.getInstance().createService(DeviceApi::class.java)

    fun getWorryFeeBenefits(userId: String?, callback: ResultCallback2<WorryFeeBenefitsEntity, Any>) {
        request(api.getWorryFeeBenefits(userId), false, callback)
    }

    fun queryBgmDevices(showLoading: Boolean, pageNum: Int, pageSize: Int, deviceId: String?, callback: ResultCallback2<List<BgmDeviceEntity>, Any>) {
        request(api.getBgmDeviceInfo(pageNum, pageSize, deviceId), showLoading, callback)
    }

    companion object {
        @JvmStatic
        fun saveAll(list: List<BloodGlucoseEntity>) {
            val dao = AppDatabase.getInstance().bloodGlucoseDao()
            for (entity in list) {
                dao.insert(entity)
            }
        }
    }
}
