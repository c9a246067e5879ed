/*
 * Passes the bind-sensor query result to the caller and gives null on failure or network error. A
 * failure toasts the server message, and an error toasts a localized network message taken from
 * context.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.common.R
import ru.lanrivo.common.entity.Device.QueryBindSensorInfoResponseBean

class QueryBindSensorCallback(

    private val callback: Function1<QueryBindSensorInfoResponseBean?, Unit> ,
    private val context: Context

) : ResultCallback2<QueryBindSensorInfoResponseBean, Any?> {

    override fun onSuccess(bindSensorInfoResponseBean: QueryBindSensorInfoResponseBean?, message: String?) {
        this.callback(bindSensorInfoResponseBean)
    }

    override fun onFailure(code: Int, message: String?, data: Any?) {
        this.callback(null)
        ToastUtils.showShort(message)
    }

    override fun onError(errorMsg: String?) {
        // Here the toast is shown before the callback runs, while onFailure calls back first.
        ToastUtils.showShort(this.context.getString(R.string.common_network_exception_please_try_again_later))
        this.callback(null)
    }
}
