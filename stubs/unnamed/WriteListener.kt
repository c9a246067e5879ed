// Stand-in for FastBle's BleWriteCallback (com.clj.fastble) under the name the app uses.
package unnamed

abstract class WriteListener {
    abstract fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?)
    abstract fun onWriteFailure(exception: ResultStatus?)
}
