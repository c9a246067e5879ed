/*
 * Posts a successful followed-user info response to the RxBus as a guardianship home event;
 * failures and errors post nothing.
 */
package unnamed

import ru.lanrivo.common.entity.guardianship.RelativesFollowInfoEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType

//关注的成员信息
internal class FollowUserInfoCallback : ResultCallback2<RelativesFollowInfoEntity?, Any?> {
    override fun onSuccess(data: RelativesFollowInfoEntity?, msg: String?) {
        // Info data fills the fifth slot; the local name msg hides the msg parameter here.
        val msg = RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType.GET_FOLLOW_USER_INFO, null, null, null, data)
        RxBusManager.getInstance().post(msg)
    }

    override fun onFailure(code: Int, msg: String?, data: Any?) {
    }

    override fun onError(msg: String) {
    }
}
