/*
 * Passes the bind-transmitter query result to the caller and null otherwise. Only server failures
 * show a toast with the server message; network errors call back silently.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.common.entity.Device.QueryBindTransmitterInfoResponseBean

class QueryBindTransmitterCallback(
    private val callback: Function1<QueryBindTransmitterInfoResponseBean?, Unit>
) : ResultCallback2<QueryBindTransmitterInfoResponseBean, Any?> {

    override fun onSuccess(bindTransmitterInfoResponseBean: QueryBindTransmitterInfoResponseBean?, message: String?) {
        this.callback(bindTransmitterInfoResponseBean)
    }

    override fun onFailure(code: Int, message: String?, data: Any?) {
        ToastUtils.showShort(message)
        this.callback(null)
    }

    override fun onError(errorMsg: String?) {
        this.callback(null)
    }
}
