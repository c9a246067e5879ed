package unnamed

/**
 * Keeps the listeners of the sensor's glucose events ([RequestListener]); sendRequest registers
 * one (once) for the events to come.
 */
class RequestDispatcher private constructor() {
    private val listeners = LinkedHashSet<RequestListener>()

    fun sendRequest(listener: RequestListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    companion object {
        private val instance = RequestDispatcher()

        @JvmStatic
        fun getInstance(): RequestDispatcher = instance
    }
}
