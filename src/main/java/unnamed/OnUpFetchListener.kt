package unnamed

/**
 * Told when a list scrolled near its top should fetch the earlier items (UpFetchController).
 */
fun interface OnUpFetchListener {
    fun onUpFetch()
}
