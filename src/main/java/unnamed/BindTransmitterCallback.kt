/*
 * Forwards the bind-transmitter response to the caller's function, and passes null on any server
 * failure or network error, so the caller only has to test for null.
 */
package unnamed

import ru.lanrivo.common.entity.Device.BindTransmitterInfoResponseBean

class BindTransmitterCallback(
    private val callback: Function1<BindTransmitterInfoResponseBean?, Unit>
) : ResultCallback2<BindTransmitterInfoResponseBean, Any?> {

    override fun onSuccess(bindTransmitterInfoResponseBean: BindTransmitterInfoResponseBean?, message: String?) {
        this.callback(bindTransmitterInfoResponseBean)
    }

    override fun onFailure(code: Int, message: String?, data: Any?) {
        this.callback(null)
    }

    override fun onError(errorMsg: String?) {
        this.callback(null)
    }
}
