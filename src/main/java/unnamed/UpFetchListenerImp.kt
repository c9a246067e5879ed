package unnamed

/**
 * What takes the listener of up-fetching (UpFetchController).
 */
interface UpFetchListenerImp {
    fun setOnUpFetchListener(listener: OnUpFetchListener?)
}
