/*
 * Marks id as reported only on success, so a failure lets reportDeviceData send again next time.
 */
package unnamed

/**
 * 成功后设置标记
 */
class ResetFlagCallback(private val id: String?) :
    ResultCallback2<Any?, Any?> {
    override fun onSuccess(o: Any?, message: String?) {
        AppState.setReported(this.id, true)
    }

    override fun onFailure(code: Int, message: String?, serverEntity: Any?) {}

    override fun onError(message: String?) {}
}
