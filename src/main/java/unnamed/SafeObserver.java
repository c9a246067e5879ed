/*
 * Wraps a CompletableObserver2 so that exceptions thrown by its callbacks go to
 * RxJavaPlugins2.onError instead of back to the caller. ExceptionHelper.throwIfFatal first gets a
 * chance to rethrow them. done is set only when onSubscribe fails; from then on onComplete is
 * dropped and onError is sent to the plugin.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SafeObserver
        implements CompletableObserver2
{
    public final CompletableObserver2 downstream;
    public boolean done;

    public SafeObserver(CompletableObserver2 downstream)
    {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(@NotNull Disposable3 d)
    {
        try {
            downstream.onSubscribe( d );
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal( ex );
            // Marking done and disposing d keeps later signals away from a downstream whose
            // onSubscribe failed.
            done = true;
            d.dispose();
            RxJavaPlugins2.onError( ex );
        }
    }

    @Override
    public void onComplete()
    {
        if(!done) {

            try {
                downstream.onComplete();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal( ex );
                RxJavaPlugins2.onError( ex );
            }

        }
    }

    @Override
    public void onError(@NotNull Throwable t)
    {
        if(done) {
            RxJavaPlugins2.onError( t );
            return;
        }

        try {
            downstream.onError( t );
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal( ex );
            // The original error and the failure from delivering it are reported together in one
            // CompositeException.
            RxJavaPlugins2.onError( new CompositeException( t, ex ) );
        }
    }
}
