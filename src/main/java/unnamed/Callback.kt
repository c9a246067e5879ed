/*
 * Declares listener hooks for clearing, item, loading, progress, title, URL, name and measurement
 * events; every method has an empty default body, so an implementer overrides only the events it
 * needs.
 */
package unnamed

interface Callback {
    fun onClear() {}
    fun onItemChanged(callback: String, isRemove: Boolean ) {}
    fun onItemRemoved(callback: String) {}
    fun onRefresh() {}
    fun onItemsLoaded(data: List<TimedMeasurement>) {}
    fun onLoadingChanged(callback: Boolean) {}
    fun onPairSelected(callback: String, msg: String) {}
    fun onTitleChanged(callback: String) {}
    fun onUrlChanged(callback: String) {}
    fun onNameChanged(callback: String) {}
    fun onProgress(callback: Int) {}

    fun onEventReceived(callback: MeasureValue) {}
    fun onItemAdded(callback: MeasureValue) {}
    fun onItemUpdated(callback: MeasureValue) {}
}
