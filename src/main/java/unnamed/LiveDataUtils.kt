/*
 * Observes a LiveData with a lambda on the main thread and returns the new Observer, so the caller
 * can remove it later.
 */
package unnamed

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

@MainThread
fun <T> LiveData<T>.observeLiveData(lifecycleOwner: LifecycleOwner, callback: (T) -> Unit): Observer<T> =
    object : Observer<T> {
        override fun onChanged(value: T) = callback(value)
    }.also {
        observe(lifecycleOwner, it)
    }
