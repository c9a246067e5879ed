/*
 * Consumes a stream by testing each item with a predicate, and stops as soon as the predicate
 * returns false or throws. The instance itself holds the upstream Disposable3, so dispose cuts off
 * the source. The done flag lets at most one of the completion or error actions run; later errors
 * go to RxJavaPlugins2.onError instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumingSubscriber<T> extends AtomicReference<Disposable3>
        implements Observer2<T>, Disposable3 
{

    private static final long serialVersionUID = -4403180040475402120L;

    public final Predicate<? super T> onNextAction;
    public final Consumer2<? super Throwable> onErrorAction;
    public final Action onCompleteAction;

    public ConsumingSubscriber(Predicate<? super T> onNext,
                               Consumer2<? super Throwable> onError,
                               Action onComplete)
    {
        super();
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
    }

    @Override
    public void onSubscribe(Disposable3 upstream) 
    {
        DisposableHelper2.setOnce(this, upstream);
    }
    
    @Override
    public void dispose() 
    {
        DisposableHelper2.dispose(this);
    }
    
    @Override
    public boolean isDisposed() 
    {
        return DisposableHelper2.isDisposed(get());
    }

    public boolean done;

    @Override
    public void onComplete() 
    {
        if (done) 
        {
            return;
        }
        done = true;
        try 
        {
            onCompleteAction.run();
        } 
        catch (Throwable ex) 
        {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
        }
    }

    @Override
    public void onError(Throwable p0) 
    {
        if (done) 
        {
            RxJavaPlugins2.onError(p0);
            return;
        }

        done = true;

        try 
        {
            onErrorAction.accept(p0);
        } 
        catch (Throwable ex) 
        {
            ExceptionHelper.throwIfFatal(ex);
            // The original error and the one thrown by the handler are wrapped together in a
            // CompositeException, so neither is lost.
            RxJavaPlugins2.onError(new CompositeException(p0, ex));
        }
    }

    @Override
    public void onNext(T p0) 
    {
        if (done) 
        {
            return;
        }

        boolean b;

        try 
        {
            b = onNextAction.test(p0);
        } 
        catch (Throwable ex) 
        {
            ExceptionHelper.throwIfFatal(ex);
            // Disposing before onError stops the upstream first. onError then sets done, so any
            // further onNext is ignored.
            dispose();
            onError(ex);
            return;
        }

        if (!b) 
        {
            // A false result ends the stream normally: the upstream is disposed and onComplete
            // runs the completion action once.
            dispose();
            onComplete();
        }
    }
}
