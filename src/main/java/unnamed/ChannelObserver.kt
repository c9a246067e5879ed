package unnamed

import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.Channel

/**
 * Simple observer used when calling `observeForever` on the original [androidx.lifecycle.LiveData]
 * Using the channel [data] the values will be emitted into a flow
 */
class ChannelObserver<T>(private val data: Channel<T>) :
    Observer<T> {
    /**
     * LiveData calls this on the main thread, so it must not block. offer never suspends.
     */
    override fun onChanged(value: T) {
        // There is no need to use a suspending call on the channel
        // The channel capacity is conflated, so on the first value it will always succeed
        // If the data is consumed and new values arrive we want to keep the latest one
        // So old ones can be forgotten
        data.trySend(value)
    }
}
