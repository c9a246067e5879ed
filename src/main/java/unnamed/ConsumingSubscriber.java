package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that keeps taking items while the predicate returns true. A false result or a predicate
 * exception ends the stream by disposing upstream.
 */
public final class ConsumingSubscriber<T> extends AtomicReference<Disposable2>
        implements DownstreamObserver<T>, Disposable2 
{

    private static final long serialVersionUID = -4403180040475402120L;

    public final Predicate2<? super T> onNextAction;
    public final Consumer3<? super Throwable> onErrorAction;
    public final Action2 onCompleteAction;

    public ConsumingSubscriber(Predicate2<? super T> onNext,
                               Consumer3<? super Throwable> onError,
                               Action2 onComplete)
    {
        super();
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
    }

    @Override
    public void onSubscribe(Disposable2 upstream) 
    {
        DisposableHelper.f(this, upstream);
    }
    
    @Override
    public void dispose() 
    {
        DisposableHelper.a(this);
    }
    
    @Override
    public boolean isDisposed() 
    {
        return DisposableHelper.b(get());
    }

    /**
     * A plain field, so signals are expected to arrive one at a time. Once set, later onNext and
     * onComplete calls are ignored.
     */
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
            Exceptions.b(ex);
            RxJavaPlugins.Y(ex);
        }
    }

    @Override
    public void onError(Throwable p0) 
    {
        if (done) 
        {
            // A second terminal error cannot reach onErrorAction and goes to RxJavaPlugins.Y
            // instead.
            RxJavaPlugins.Y(p0);
            return;
        }

        done = true;

        try 
        {
            onErrorAction.accept(p0);
        } 
        catch (Throwable ex) 
        {
            Exceptions.b(ex);
            RxJavaPlugins.Y(new CompositeException2(p0, ex));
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
            Exceptions.b(ex);
            // Upstream is disposed before onError runs, so no further items arrive while the error
            // handler executes.
            dispose();
            onError(ex);
            return;
        }

        if (!b) 
        {
            dispose();
            onComplete();
        }
    }
}
