package unnamed;

public final class ExceptionHandledContinuation<T> extends BaseContinuation<T> {

    public ExceptionHandledContinuation(@by5 cj1 coroutineContext, @by5 kh1<? super T> callback)
    {
        super(coroutineContext, callback);
    }

    /**
     * Returning true keeps ChildCancelledException away from handleException, which decides every
     * other error.
     */
    @Override
    public boolean handleError(@by5 Throwable error) {
        // A ChildCancelledException counts as handled; anything else is passed on
        if (error instanceof ChildCancelledException)
            return true;
        else
            return handleException(error);
    }
}
