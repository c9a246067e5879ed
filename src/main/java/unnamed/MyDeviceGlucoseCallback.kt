/*
 * Posts a successful own device and glucose response to the RxBus as a guardianship home event;
 * failures and errors post nothing.
 */
package unnamed

import ru.lanrivo.common.entity.guardianship.GuardianshipDeviceAndGlucoseEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType

//我的设备和血糖数据
internal class MyDeviceGlucoseCallback : ResultCallback2<GuardianshipDeviceAndGlucoseEntity?, Any?> {
    override fun onSuccess(data: GuardianshipDeviceAndGlucoseEntity?, msg: String?) {
        // Device and glucose data fills the third slot, while the other callbacks fill the fourth
        // and fifth.
        val msg = RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType.GET_MYSELF_DEVICE_AND_GLUCOSE_INFO, null, data, null, null)
        RxBusManager.getInstance().post(msg)
    }

    override fun onFailure(code: Int, msg: String?, data: Any?) {
    }

    override fun onError(msg: String) {
    }
}
