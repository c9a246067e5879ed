package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * A coroutine launched for its effect (kotlinx's standalone coroutine): it is a child of the
 * parent context's job, starts active or waits for start(), and an uncaught failure goes to the
 * context's exception handler.
 */
public class CoroutineBase<T> extends AbstractCoroutine<T> {
    public CoroutineBase(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
