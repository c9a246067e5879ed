/*
 * Stores the sent restart cycle under the MAC address only after the server accepts it; failures
 * and errors change nothing.
 */
package unnamed

class SaveTimestampCallback(
    private val macAddress: String?,
    private val remakeCycle: Long
) : ResultCallback2<Any?, Any?> {
    override fun onSuccess(o: Any?, message: String?) {
        AppState.saveRestartCycle(this.macAddress, this.remakeCycle)
    }

    override fun onFailure(code: Int, message: String?, serverEntity: Any?) {}

    override fun onError(message: String?) {}
}
