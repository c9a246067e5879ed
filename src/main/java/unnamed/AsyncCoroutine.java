/*
 * Coroutine whose body is prepared at construction and run only when started. The constructor
 * wraps the block as an unintercepted continuation, and onStart resumes it cancellably with this
 * coroutine as completion.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.intrinsics.CancellableKt;

public final class AsyncCoroutine<T> extends CoroutineBase<T> {
    @NonNull
    public final Continuation<Unit> deferred;

    public AsyncCoroutine(
            @NonNull CoroutineContext newContext,
            @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block
    ) {
        super(newContext, false);
        // The block receives this coroutine as its scope and reports its result back to it as the
        // completion.
        deferred = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public void onStart() {
        /* runs the prepared block once the coroutine is started */
        CancellableKt.startCoroutineCancellable(deferred, this);
    }
}
