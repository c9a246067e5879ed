/*
 * Wraps a Continuation in a ContinuationOutcomeReceiver; needs API 31, where OutcomeReceiver
 * exists.
 */
package unnamed

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import kotlin.coroutines.Continuation

@RequiresApi(Build.VERSION_CODES.S)
public fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    ContinuationOutcomeReceiver(this)
