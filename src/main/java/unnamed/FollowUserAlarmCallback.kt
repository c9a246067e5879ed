/*
 * Posts a successful followed-user alarm response to the RxBus as a guardianship home event;
 * failures and errors post nothing.
 */
package unnamed

import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType

//关注的成员警报
internal class FollowUserAlarmCallback : ResultCallback2<RelativesAlarmDetailResponseEntity?, Any?> {
    override fun onSuccess(data: RelativesAlarmDetailResponseEntity?, msg: String?) {
        // Alarm data fills the fourth slot, which the other two callbacks leave null.
        val bean = RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType.GET_FOLLOW_USER_ALARM_INFO, null, null, data, null)
        RxBusManager.getInstance().post(bean)
    }

    override fun onFailure(code: Int, msg: String?, data: Any?) {
    }

    override fun onError(msg: String) {
    }
}
