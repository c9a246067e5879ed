package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Forwards every collected value to the LiveData scope
class AsLiveDataCollector<T> constructor(private val scope: LiveDataStore<T>) :
    FlowCollector<T> {
    /**
     * Every collected value is handed on unchanged. Nothing is filtered or deduplicated.
     */
    override suspend fun emit(value: T) = scope.setValue(value)
}
