// Stand-in for FastBle's BleNotifyCallback (com.clj.fastble) under the name the app uses:
// onStart when the subscription is on, onDataReceived for each notification.
package unnamed

abstract class DataCallbackBase {
    abstract fun onStart()
    abstract fun onError(exception: ResultStatus)
    abstract fun onDataReceived(data: ByteArray?)
}
