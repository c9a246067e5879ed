/*
 * Turns the outcome of a bind-sensor request into one device id string for the caller, with an
 * empty string standing for failure.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.common.entity.Device.BindSensorResponseBean

/**
 * 绑定传感器回调实现
 */
class BindSensorCallback(
    private val callback: Function1<String?, Unit>
) : ResultCallback2<BindSensorResponseBean, String>{

    override fun onSuccess(bindSensorResponseBean: BindSensorResponseBean?, message: String?) {
        this.callback(bindSensorResponseBean?.deviceId)
    }

    override fun onFailure(code: Int, message: String?, data: String?) {
        // Code 203006 with a non-empty data payload is passed on as an id, just like a success,
        // and no toast is shown.
        if (code == 203006 && !data.isNullOrEmpty()) {
            this.callback(data)
        } else {
            this.callback("")
            ToastUtils.showShort(message)
        }
    }

    override fun onError(errorMsg: String?) {
        this.callback("")
    }
}
